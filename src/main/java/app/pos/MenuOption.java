/*
 * A menu entry built with an icon int, description and enabled and visible flags; only visibility
 * can change after construction. A null description reads back as "".
 */
package app.pos;

public class MenuOption {

    private int icon;

    private String description;

    private boolean enabled;

    private boolean visible;

    /**
     * The parameter names differ from the fields; the order matches icon, description, enabled,
     * visible.
     */
    public MenuOption(int icon, String description, boolean isEnable, boolean isVisible) {
        this.icon = icon;
        this.description = description;
        this.enabled = isEnable;
        this.visible = isVisible;
    }

    public int getIcon() {
        return icon;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
