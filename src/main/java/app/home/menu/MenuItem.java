/*
 * Holds one home menu entry: its label, the type code HomeMenuFragment dispatches on, and an icon
 * that may be null. It has no setters.
 */
package app.home.menu;

import android.graphics.drawable.Drawable;

public class MenuItem {
    private String title;
    private int type;
    private Drawable icon;

    public MenuItem(String title, int type, Drawable icon) {
        this.title = title;
        this.type = type;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
