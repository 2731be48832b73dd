/*
 * Describes a heading in a news feed, with heading text, hex color, font name, text size and an
 * integer text position on top of the inherited sequence and top padding. The string getters fall
 * back to an empty string when a value is null.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class NewsFeedHeadModel extends NewsFeedBaseModel {
    private String headText;
    private String hexColor;
    private String fontName;
    private int textPosition;
    private float textSize;

    public String getFontName() {
        return fontName != null ? fontName : "";
    }

    public String getHeadText() {
        return headText != null ? headText : "";
    }

    public String getHexColor() {
        return hexColor != null ? hexColor : "";
    }

    public int getTextPosition() {
        return textPosition;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * The argument order puts textSize before textPosition, the reverse of the field declaration
     * order; the inherited sequence and topPadding stay 0.
     */
    public NewsFeedHeadModel(String headText, String hexColor, String fontName, float textSize, int textPosition) {
        this.headText = headText;
        this.hexColor = hexColor;
        this.fontName = fontName;
        this.textSize = textSize;
        this.textPosition = textPosition;
    }

    public NewsFeedHeadModel() {
    }
}
