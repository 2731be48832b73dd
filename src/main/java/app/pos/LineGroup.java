/*
 * A titled group of ProductOption items with a level and an open flag, serializable with Java
 * serialization. The getters return "" for a null title and an empty list for null items; sequence
 * and position can be set but not read back here.
 */
package app.pos;

import java.util.ArrayList;

public class LineGroup implements java.io.Serializable {

    private int sequence;

    private int level;

    private int position;

    private boolean open;

    private String title;

    private ArrayList<ProductOption> items;

    public LineGroup() {
    }

    public ArrayList<ProductOption> getItems() {
        // The new empty list is not stored, so items added to it are lost; call setItems to keep a
        // list.
        return items != null ? items : new ArrayList<>();
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public int getLevel() {
        return level;
    }

    public boolean isOpen() {
        return open;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItems(ArrayList<ProductOption> items) {
        this.items = items;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
