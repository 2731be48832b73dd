/*
 * Holds one application record read from JSON, with each field bound to its server key through
 * Gson's @SerializedName, and exposes it through getters and setters. Every String getter turns a
 * null field into "", so a field that was missing from the JSON or set to null reads as an empty
 * string. The int getters return the stored number with no fallback. Setters store whatever they
 * are given, null included. The object keeps no other state, so its methods can be called in any
 * order.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

/**
 * Brand Application Details
 */
public class BrandDetailModel {

    /**
     * The annotation value, not the field name, decides which JSON key fills each field, so
     * renaming a field is harmless but changing one of these strings breaks the mapping.
     */
    @SerializedName("AppID")
    private int appID;
    @SerializedName("AppName")
    private String appName;
    @SerializedName("AppType")
    private String appType;
    @SerializedName("AppLinkType")
    private int appLinkType;
    /**
     * The key publish_on_rich_reach_app fills publishOnDormeDorApp, so searching for the field
     * name will not find the key that feeds it.
     */
    @SerializedName("publish_on_rich_reach_app")
    private int publishOnDormeDorApp;
    @SerializedName("publish_on_play_store")
    private int publishOnPlayStore;
    @SerializedName("publish_on_app_store")
    private int publishOnAppStore;
    @SerializedName("AppPackageName")
    private String appPackageName;
    /**
     * The colour code is held as an int, unlike the String ColorValue in ColorSetModel; a JSON
     * value that cannot be read as an integer makes Gson throw while reading the whole object.
     */
    @SerializedName("AppColorCode")
    private int appColorCode;
    @SerializedName("AppLogo")
    private String appLogo;
    @SerializedName("AppCountryCode")
    private String appCountryCode;
    @SerializedName("AppContactNumber")
    private String appContactNumber;
    @SerializedName("AppMailId")
    private String appMailId;
    @SerializedName("AppPrivacyPolicy")
    private String appPrivacyPolicy;
    @SerializedName("AppDescription")
    private String appDescription;
    @SerializedName("CreationDate")
    private String creationDate;
    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;
    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * Takes all 18 values by position in declared field order; many neighbouring parameters share
     * a type (four ints in a row from appLinkType, and long runs of Strings), so swapped arguments
     * still compile and only show up as wrong data.
     */
    public BrandDetailModel(int appID, String appName, String appType, int appLinkType, int publishOnDormeDorApp,
                                 int publishOnPlayStore, int publishOnAppStore, String appPackageName, int appColorCode,
                                 String appLogo, String appCountryCode, String appContactNumber, String appMailId,
                                 String appPrivacyPolicy, String appDescription, String creationDate,
                                 String lastUpdateDate, String deletedDate) {
        this.appID = appID;
        this.appName = appName;
        this.appType = appType;
        this.appLinkType = appLinkType;
        this.publishOnDormeDorApp = publishOnDormeDorApp;
        this.publishOnPlayStore = publishOnPlayStore;
        this.publishOnAppStore = publishOnAppStore;
        this.appPackageName = appPackageName;
        this.appColorCode = appColorCode;
        this.appLogo = appLogo;
        this.appCountryCode = appCountryCode;
        this.appContactNumber = appContactNumber;
        this.appMailId = appMailId;
        this.appPrivacyPolicy = appPrivacyPolicy;
        this.appDescription = appDescription;
        this.creationDate = creationDate;
        this.lastUpdateDate = lastUpdateDate;
        this.deletedDate = deletedDate;
    }

    /*GETTERS*/
    public int getAppColorCode() {
        return appColorCode;
    }

    public String getAppContactNumber() {
        // Returning "" instead of null lets callers use length() or isEmpty() on the result
        // without a null check, for example when the response had no AppContactNumber key.
        if (appContactNumber != null) {
            return appContactNumber;
        } else {
            return "";
        }
    }

    public String getAppCountryCode() {
        if (appCountryCode != null) {
            return appCountryCode;
        } else {
            return "";
        }
    }

    public String getAppDescription() {
        if (appDescription != null) {
            return appDescription;
        } else {
            return "";
        }
    }

    public int getAppID() {
        return appID;
    }

    public int getAppLinkType() {
        return appLinkType;
    }

    public String getAppLogo() {
        if (appLogo != null) {
            return appLogo;
        } else {
            return "";
        }
    }

    public String getAppMailId() {
        if (appMailId != null) {
            return appMailId;
        } else {
            return "";
        }
    }

    public String getAppName() {
        if (appName != null) {
            return appName;
        } else {
            return "";
        }
    }

    public String getAppPackageName() {
        if (appPackageName != null) {
            return appPackageName;
        } else {
            return "";
        }
    }

    public String getAppPrivacyPolicy() {
        if (appPrivacyPolicy != null) {
            return appPrivacyPolicy;
        } else {
            return "";
        }
    }

    public String getAppType() {
        if (appType != null) {
            return appType;
        } else {
            return "";
        }
    }

    /**
     * Dates stay as the raw strings from the server and are never parsed here; an absent date
     * reads as "", so a caller should check isEmpty() before parsing one.
     */
    public String getCreationDate() {
        if (creationDate != null) {
            return creationDate;
        } else {
            return "";
        }
    }

    public String getDeletedDate() {
        // An empty result covers both a missing DeletedDate and one sent as an empty string; this
        // getter does not tell the two apart.
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public String getLastUpdateDate() {
        if (lastUpdateDate != null) {
            return lastUpdateDate;
        } else {
            return "";
        }
    }

    /**
     * The publish flags are plain ints returned as stored, 0 when given 0 or never filled; nothing
     * here restricts them to 0 or 1.
     */
    public int getPublishOnAppStore() {
        return publishOnAppStore;
    }

    public int getPublishOnPlayStore() {
        return publishOnPlayStore;
    }

    public int getPublishOnDormeDorApp() {
        return publishOnDormeDorApp;
    }

    /*SETTERS*/
    public void setAppColorCode(int appColorCode) {
        this.appColorCode = appColorCode;
    }

    /**
     * Passing null is allowed, and getAppContactNumber then reports ""; the other String setters
     * pair with their getters the same way.
     */
    public void setAppContactNumber(String appContactNumber) {
        this.appContactNumber = appContactNumber;
    }

    public void setAppCountryCode(String appCountryCode) {
        this.appCountryCode = appCountryCode;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAppLinkType(int appLinkType) {
        this.appLinkType = appLinkType;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppMailId(String appMailId) {
        this.appMailId = appMailId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppPrivacyPolicy(String appPrivacyPolicy) {
        this.appPrivacyPolicy = appPrivacyPolicy;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setPublishOnAppStore(int publishOnAppStore) {
        this.publishOnAppStore = publishOnAppStore;
    }

    public void setPublishOnPlayStore(int publishOnPlayStore) {
        this.publishOnPlayStore = publishOnPlayStore;
    }

    public void setPublishOnDormeDorApp(int publishOnDormeDorApp) {
        this.publishOnDormeDorApp = publishOnDormeDorApp;
    }
}
