/*
 * Describes one text block in a slot as read from JSON by Gson: ids, text, size, font, color id
 * and deleted date, plus a color hex code that no @SerializedName binds. It matches
 * SlotHeadingModel field for field, except that it has no position. String getters return "" for
 * null, and numeric getters return the stored value, which is 0 when the key is absent.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class SlotTextModel {
    @SerializedName(value = "SlotTextID")
    private int textID;
    @SerializedName(value = "SlotID")
    private int slotID;
    @SerializedName(value = "Text")
    private String textDescription;
    /**
     * Stored as a float, so a size such as 14.5 keeps its fraction.
     */
    @SerializedName(value = "SlotTextSize")
    private float textSize;
    @SerializedName(value = "SlotTextColor")
    private int colorID;
    /**
     * Neither constructor sets this. It stays null, read back as "", until setColorHexCode stores
     * a value or Gson finds a key with this exact field name.
     */
    private String colorHexCode;
    @SerializedName(value = "SlotTextFont")
    private String textFont;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    public SlotTextModel(int textID, int slotID, String textDescription, float textSize, int colorID, String textFont, String deletedDate) {
        this.textID = textID;
        this.slotID = slotID;
        this.textDescription = textDescription;
        this.textSize = textSize;
        this.colorID = colorID;
        this.textFont = textFont;
        this.deletedDate = deletedDate;
    }

    public SlotTextModel() {
    }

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

    public int getSlotID() {
        return slotID;
    }

    /**
     * Gives "" for a null text, so a caller cannot tell a missing text from an empty one.
     */
    public String getTextDescription() {
        if (textDescription != null) {
            return textDescription;
        } else {
            return "";
        }
    }

    public String getTextFont() {
        if (textFont != null) {
            return textFont;
        } else {
            return "";
        }
    }

    public int getTextID() {
        return textID;
    }

    public float getTextSize() {
        return textSize;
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

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public void setTextFont(String textFont) {
        this.textFont = textFont;
    }

    public void setTextID(int textID) {
        this.textID = textID;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
