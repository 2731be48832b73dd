package app.warehouse.data;

/**
 * A text label paired with a selected flag; the label is fixed after construction.
 */
public class LabelledFlag {

    private String label;
    private boolean selected;

    public LabelledFlag() {

    }

    public LabelledFlag(String label, boolean isSelected) {
        this.label = label;
        this.selected = isSelected;
    }

    public String getLabel() {
        // A null label becomes an empty string, so callers can render or compare without a null
        // check.
        if (label != null) {
            return label;
        } else {
            return "";
        }
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
