/*
 * Display settings: font size, spacing, columns, scale, margin, title and visible and enabled
 * flags. There are only getters, so nothing in this class changes the defaults of 0, 0.0, "" for
 * the title and false.
 */
package app.pos;

public class ViewSettings {

    private int fontSize;

    private int spacing;

    private int columns;

    /**
     * The only double here; the other sizes are ints.
     */
    private double scale;

    private int margin;

    private String title;

    private boolean visible;

    private boolean enabled;

    public ViewSettings() {
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public int getSpacing() {
        return spacing;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getColumns() {
        return columns;
    }

    public double getScale() {
        return scale;
    }

    public int getMargin() {
        return margin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
