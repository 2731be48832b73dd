/*
 * Keeps the display state of one titled item: whether it is selected, enabled or expanded. Both
 * constructors start unselected and collapsed, and the setters change each flag on its own.
 */
package app.elearning2;

public class ViewState {

    private String title;
    private boolean isSelected;
    private boolean isEnabled;
    private boolean isExpanded;

    /**
     * Leaves title null, which getTitle reports as "", and isEnabled false. The explicit false
     * assignments repeat Java's defaults.
     */
    public ViewState() {
        this.isExpanded = false;
        this.isSelected = false;
    }

    /**
     * Only the title and enabled flag come from the caller. Selection and expansion always start
     * false.
     */
    public ViewState(String title, boolean isEnabled) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.isExpanded = false;
        this.isSelected = false;
    }

    /**
     * Returns "" when no title was given, as with the no-argument constructor.
     */
    public String getTitle() {
        if (title != null) {
            return title;
        }
        return "";
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean getIsEnabled() {
        return  isEnabled;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }

    public void setIsSelected(boolean _isSelected) {
        this.isSelected = _isSelected;
    }

    public void setIsEnabled(boolean _isEnabled) {
        this.isEnabled = _isEnabled;
    }

    public void setIsExpanded(boolean _isExpanded) {
        this.isExpanded = _isExpanded;
    }

}
