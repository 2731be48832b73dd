/*
 * Holds a fixed title and a selected flag; only the flag can change after construction.
 */
package com.dormedor.corporate.helpers.chat.models;

/**
 * One option of the attachment sheet (gallery or file), shown selected while it is picked.
 */
public class AttachmentSelectionModel {

    private String title;
    private boolean selected;

    public AttachmentSelectionModel(String title, boolean selected) {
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
