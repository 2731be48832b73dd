/*
 * Holds a fixed title and a selected flag; only the flag can change after construction.
 */
package com.dormedor.corporate.helpers.chat.models;

/**
 * One user right a channel admin can give a participant (member or admin).
 */
public class UserRightModel {

    private String title;
    private boolean selected;

    public UserRightModel(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
