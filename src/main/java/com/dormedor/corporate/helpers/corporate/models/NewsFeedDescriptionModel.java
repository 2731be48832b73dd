/*
 * Describes a text block in a news feed, adding the text, a hex color string, a font name and a
 * text size to the inherited sequence and top padding. Each string getter returns an empty string
 * in place of null.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class NewsFeedDescriptionModel extends NewsFeedBaseModel {
    private String descriptionText, hexColor, fontName;
    private float textSize;

    public String getDescriptionText() {
        return descriptionText != null ? descriptionText : "";
    }

    public String getFontName() {
        return fontName != null ? fontName : "";
    }

    public String getHexColor() {
        return hexColor != null ? hexColor : "";
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Only the four text fields are set here, so sequence and topPadding stay 0 until the
     * inherited setters run.
     */
    public NewsFeedDescriptionModel(String descriptionText, String hexColor, String fontName, float textSize) {
        this.descriptionText = descriptionText;
        this.hexColor = hexColor;
        this.fontName = fontName;
        this.textSize = textSize;
    }

    public NewsFeedDescriptionModel() {
    }
}
