/*
 * Holds a label, a count and an enabled flag set through setters; getLabel returns an empty string
 * while the label is unset, count starts at 0 and enabled at false.
 */
package app.elearning2;

public class ListItem {

    private int count;
    private String label;
    private boolean enabled;

    public int getCount() {
        return count;
    }

    public String getLabel() {
        if(label!=null) {
            return label;
        } else {
            return "";
        }
    }

    public boolean isEnabled() {
        return enabled;
    }



    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
