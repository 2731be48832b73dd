package app.warehouse.data;

/**
 * A text label paired with an on/off flag; the label is fixed after construction.
 */
public class LabelledFlag {

    private String label;
    private boolean flag;

    public LabelledFlag() {

    }

    public LabelledFlag(String label, boolean isSelected) {
        this.label = label;
        this.flag = isSelected;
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


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
