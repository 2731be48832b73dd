/*
 * Describes one update entry from the server (app type, platform, numeric version, update type,
 * version name and description), bound to JSON keys by Gson. String getters return "" for null,
 * and the version number comes back as stored, 0 when it was never given. No version comparison is
 * done here.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class CheckUpdateModel {

    @SerializedName("AppType")
    private String appType;
    @SerializedName("Platform")
    private String platform;
    /**
     * UpdateVersionNumber is read as an int while VersionName stays free text in
     * updateVersionName; only the first can be compared numerically, and nothing checks that the
     * two agree.
     */
    @SerializedName("UpdateVersionNumber")
    private int updateVersion;
    @SerializedName("UpdateType")
    private String updateType;
    @SerializedName("VersionName")
    private String updateVersionName;
    @SerializedName("Description")
    private String description;

    /**
     * Leaves every field unset, so the String getters return "" and getUpdateVersion returns 0
     * until setters run.
     */
    public CheckUpdateModel() {
    }

    public CheckUpdateModel(String appType, String platform, int updateVersion, String updateType,
                            String updateVersionName, String description) {
        this.appType = appType;
        this.platform = platform;
        this.updateVersion = updateVersion;
        this.updateType = updateType;
        this.updateVersionName = updateVersionName;
        this.description = description;
    }

    public String getAppType() {
        if (appType != null) {
            return appType;
        } else {
            return "";
        }
    }

    public String getDescription() {
        if (description != null) {
            return description;
        } else {
            return "";
        }
    }

    public String getPlatform() {
        if (platform != null) {
            return platform;
        } else {
            return "";
        }
    }

    /**
     * The update type is kept as raw text, so a caller comparing it must match the server's
     * spelling and case exactly; "" means none was given.
     */
    public String getUpdateType() {
        if (updateType != null) {
            return updateType;
        } else {
            return "";
        }
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public String getUpdateVersionName() {
        if (updateVersionName != null) {
            return updateVersionName;
        } else {
            return "";
        }
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setUpdateVersionName(String updateVersionName) {
        this.updateVersionName = updateVersionName;
    }
}
