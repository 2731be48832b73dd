/*
 * Describes one heading shown in a slot, as read from JSON by Gson: its ids, text, position, size,
 * font, color id and deleted date. String getters return "" in place of null, and number getters
 * return the stored value, so a key missing from the JSON reads as "" or 0. The color is held
 * twice: as the color id sent under SlotHeadingColor, and as a hex code string that carries no
 * @SerializedName.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class SlotHeadingModel {

    /**
     * An absent key leaves this int at 0 after Gson reads, the same as a sent 0; the same holds
     * for the other int and float fields.
     */
    @SerializedName(value = "SlotHeadingID")
    private int headingID;
    @SerializedName(value = "SlotID")
    private int slotID;
    @SerializedName(value = "Heading")
    private String headingDescription;
    @SerializedName(value = "SlotHeadingPosition")
    private int headingPosition;
    @SerializedName(value = "SlotHeadingSize")
    private float headingSize;
    @SerializedName(value = "SlotHeadingColor")
    private int colorID;
    private String colorHexCode;
    @SerializedName(value = "SlotHeadingFont")
    private String headingFont;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    /**
     * Sets every field except colorHexCode.
     */
    public SlotHeadingModel(int headingID, int slotID, String headingDescription, int headingPosition, float headingSize, int colorID, String headingFont, String deletedDate) {
        this.headingID = headingID;
        this.slotID = slotID;
        this.headingDescription = headingDescription;
        this.headingPosition = headingPosition;
        this.headingSize = headingSize;
        this.colorID = colorID;
        this.headingFont = headingFont;
        this.deletedDate = deletedDate;
    }

    public SlotHeadingModel() {
    }

    /**
     * Turns a null hex code into "", so callers that parse it must handle the empty case
     * themselves.
     */
    public String getColorHexCode() {
        if (colorHexCode != null) {
            return colorHexCode;
        } else {
            return "";
        }
    }

    public int getColorID() {
        return colorID;
    }

    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public String getHeadingDescription() {
        if (headingDescription != null) {
            return headingDescription;
        } else {
            return "";
        }
    }

    public String getHeadingFont() {
        if (headingFont != null) {
            return headingFont;
        } else {
            return "";
        }
    }

    public int getHeadingID() {
        return headingID;
    }

    public int getHeadingPosition() {
        return headingPosition;
    }

    public float getHeadingSize() {
        return headingSize;
    }

    public int getSlotID() {
        return slotID;
    }

    public void setColorHexCode(String colorHexCode) {
        this.colorHexCode = colorHexCode;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setHeadingDescription(String headingDescription) {
        this.headingDescription = headingDescription;
    }

    public void setHeadingFont(String headingFont) {
        this.headingFont = headingFont;
    }

    public void setHeadingID(int headingID) {
        this.headingID = headingID;
    }

    public void setHeadingPosition(int headingPosition) {
        this.headingPosition = headingPosition;
    }

    public void setHeadingSize(float headingSize) {
        this.headingSize = headingSize;
    }

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }
}
