/*
 * Holds one colour entry for an application: an id, the owning AppID, a numeric colour type and
 * the value as a String, all bound to JSON keys by Gson. String getters return "" for null, and
 * int getters return the stored number, which is 0 when never set.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

/**
 * Application Color Model
 */
public class ColorSetModel {

    @SerializedName("ColorID")
    private int colorID;
    @SerializedName("AppID")
    private int appID;
    @SerializedName("ColorType")
    private int colorType;
    @SerializedName("ColorValue")
    private String colorValue;
    @SerializedName("DeletedDate")
    private String deletedDate;

    public ColorSetModel(int colorID, int appID, int colorType, String colorValue, String deletedDate) {
        this.colorID = colorID;
        this.appID = appID;
        this.colorType = colorType;
        this.colorValue = colorValue;
        this.deletedDate = deletedDate;
    }

    /**
     * Leaves all fields at their defaults, so the ids read 0 and the strings read "".
     */
    public ColorSetModel() {
    }

    /*GETTERS*/
    public int getAppID() {
        return appID;
    }

    public int getColorID() {
        return colorID;
    }

    public int getColorType() {
        return colorType;
    }

    /**
     * The value stays as the server's raw string and is not parsed here; a missing value comes
     * back as "", which any caller that parses it has to handle.
     */
    public String getColorValue() {
        if (colorValue != null) {
            return colorValue;
        } else {
            return "";
        }
    }

    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    /*SETTERS*/
    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }
}
