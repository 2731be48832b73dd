package app.pos;

import java.util.ArrayList;

/**
 * Node in the category tree. depth, code, children and selected are not set by the constructor and
 * start at 0, null and false until their setters run.
 */
public class CategoryNode {
    private int id;
    private String name;
    private String code;
    private int sortOrder;
    private int parentId;
    /**
     * depth is never derived from parentId here. Whoever builds the tree sets it through setDepth.
     */
    private int depth;
    private boolean selected;
    private boolean expanded;
    private boolean visible;
    private ArrayList<CategoryNode> children;
    public CategoryNode() {
    }
    public CategoryNode(int id, String name, int sortOrder, int parentId, boolean expanded, boolean visible) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
        this.parentId = parentId;
        this.expanded = expanded;
        this.visible = visible;
    }
    public ArrayList<CategoryNode> getChildren() {
        // When no children are set, each call returns a new empty list. Additions to it are lost,
        // so attach children with setChildren.
        return children != null ? children : new ArrayList<>();
    }

    public int getDepth() {
        return depth;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCode() {
        return code != null ? code : "";
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setChildren(ArrayList<CategoryNode> children) {
        this.children = children;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
