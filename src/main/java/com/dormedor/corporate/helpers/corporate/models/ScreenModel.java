/*
 * Holds one screen entry read from JSON by Gson, with IDs, a priority, a name, an icon string,
 * creation, update and deletion dates as strings, an exclusion value and a type. The getters
 * return the stored values as they are, so unlike the other models here a missing string comes
 * back as null, and the Integer fields can be null too.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Most fields carry Expose as well as SerializedName. isExcluded and Type carry only SerializedName.
 */
public class ScreenModel {
    /**
     * Expose only changes anything when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; with such an instance, isExcluded and Type would be
     * neither read nor written.
     */
    @SerializedName("AppID")
    @Expose
    private Integer appID;

    @Expose
    @SerializedName("BusinessID")
    private Integer businessID;

    @Expose
    @SerializedName("CreationDate")
    private String creationDate;

    @Expose
    @SerializedName("DeletedDate")
    private String deletedDate;

    @SerializedName("IsExclude")
    private int isExcluded;

    @Expose
    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;

    @Expose
    @SerializedName("Priority")
    private Integer priority;

    @Expose
    @SerializedName("ScreenID")
    private Integer screenID;

    @Expose
    @SerializedName("ScreenIcon")
    private String screenIcon;

    @Expose
    @SerializedName("ScreenName")
    private String screenName;

    /**
     * This field is package-private with a capitalised name, so other classes in this package can
     * read or write it without the accessors.
     */
    @SerializedName("Type")
    int Type;

    public Integer getAppID() {
        return appID;
    }

    public Integer getBusinessID() {
        return businessID;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public int getIsExcluded() {
        return isExcluded;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Returns null when Priority was absent; assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getPriority() {
        return priority;
    }

    public Integer getScreenID() {
        return screenID;
    }

    public String getScreenIcon() {
        return screenIcon;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getType() {
        return Type;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public void setBusinessID(Integer businessID) {
        this.businessID = businessID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setIsExcluded(int isExcluded) {
        this.isExcluded = isExcluded;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setScreenID(Integer screenID) {
        this.screenID = screenID;
    }

    public void setScreenIcon(String screenIcon) {
        this.screenIcon = screenIcon;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setType(int type) {
        Type = type;
    }
}
