/*
 * Models a tree node with an id, name, capacity, status and order count, linked upward by parentId
 * and downward by a list of child nodes. The two links are independent: setting a child list does
 * not set each child's parentId, and setting parentId does not add the node to any list, so
 * callers must keep them in step. Expanded and active are the only flags the six-argument
 * constructor takes.
 */
package app.pos;

import java.util.ArrayList;

/**
 * A restaurant table with its child tables. orderCount, status, children and deleted are not set by
 * the constructor and start at 0, null and false until their setters run.
 */
public class CategoryNode {
    private int id;
    private String name;
    private String status;
    private int capacity;
    private int parentId;
    /**
     * The number of saved orders on the table; whoever reads the table sets it through setOrderCount.
     */
    private int orderCount;
    private boolean deleted;
    private boolean expanded;
    private boolean active;
    private ArrayList<CategoryNode> children;
    /**
     * Leaves every field at its Java default: ids, capacity and counts 0, strings and children
     * null, flags false.
     */
    public CategoryNode() {
    }
    public CategoryNode(int id, String name, int capacity, int parentId, boolean expanded, boolean active) {
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.parentId = parentId;
        this.expanded = expanded;
        this.active = active;
    }
    /**
     * When no list is set, returns a new empty list without storing it, so children added to that
     * list are lost; attach them with setChildren.
     */
    public ArrayList<CategoryNode> getChildren() {
        return children != null ? children : new ArrayList<>();
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public int getCapacity() {
        return capacity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isActive() {
        return active;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getChildren.
     */
    public void setChildren(ArrayList<CategoryNode> children) {
        this.children = children;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
