/*
 * Holds a category's fixed id and name plus a mutable selection flag.
 */
package app.pos;

/**
 * One top-level product category in the search filter list; selected while the filter is on.
 */
public class CategoryFilter {
    private final int id;
    private final String name;
    private boolean selected;

    public CategoryFilter(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // A null name reads as "", so the filter list can show it without a null check.
        return name != null ? name : "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
