/*
 * Describes one slot read from JSON by Gson: its slot, app, screen and priority ids, a type, a
 * name, a top padding and a deletion date. screenName has no SerializedName and is set by neither
 * constructor; setScreenName fills it.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class AppSlotModel {

    @SerializedName(value = "SlotID")
    private int slotID;

    @SerializedName(value = "AppID")
    private int appID;

    @SerializedName(value = "ScreenID")
    private int screenID;

    @SerializedName(value = "PriorityID")
    private int priorityID;

    @SerializedName(value = "SlotType")
    private int slotType;

    @SerializedName(value = "SlotName")
    private String slotName;

    /**
     * Read from SlotTopPadding as a float; no unit or range is applied here.
     */
    @SerializedName(value = "SlotTopPadding")
    private float topPadding;

    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    public AppSlotModel() {
    }

    public AppSlotModel(int slotID, int appID, int screenID, int priorityID, int slotType, String slotName, float topPadding, String deletedDate) {
        this.slotID = slotID;
        this.appID = appID;
        this.screenID = screenID;
        this.priorityID = priorityID;
        this.slotType = slotType;
        this.slotName = slotName;
        this.topPadding = topPadding;
        this.deletedDate = deletedDate;
    }

    /**
     * Null after either constructor until setScreenName is called.
     */
    private String screenName;

    public int getAppID() {
        return appID;
    }

    /**
     * An absent or null date reads as an empty string, so callers see "" rather than null.
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public int getPriorityID() {
        return priorityID;
    }

    public int getScreenID() {
        return screenID;
    }

    /**
     * Unlike the other String getters, this one returns null when the name was never set.
     */
    public String getScreenName() {
        return screenName;
    }

    public int getSlotID() {
        return slotID;
    }

    public String getSlotName() {
        return slotName != null ? slotName : "";
    }

    public int getSlotType() {
        return slotType;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setPriorityID(int priorityID) {
        this.priorityID = priorityID;
    }

    public void setScreenID(int screenID) {
        this.screenID = screenID;
    }

    public void setScreenName(String scrrenName) {
        this.screenName = scrrenName;
    }

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }
}
