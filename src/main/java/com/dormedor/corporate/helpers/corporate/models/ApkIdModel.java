/*
 * Carries the AppType, AppCode, Count and ApkID values of one JSON record read by Gson, with a
 * full constructor for building it by hand.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class ApkIdModel {

    @SerializedName(value = "AppType")
    private String appType;

    @SerializedName(value = "AppCode")
    private String appCode;

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName(value = "Count")
    private int count;

    @SerializedName(value = "ApkID")
    private String apkID;

    public ApkIdModel() {
    }

    public ApkIdModel(String appType, String appCode, int count, String apkID) {
        this.appType = appType;
        this.appCode = appCode;
        this.count = count;
        this.apkID = apkID;
    }

    public String getApkID() {
        // Like the other String getters, this turns an unset or null value into an empty string.
        return apkID != null ? apkID : "";
    }

    public String getAppCode() {
        return appCode != null ? appCode : "";
    }

    public String getAppType() {
        return appType != null ? appType : "";
    }

    public int getCount() {
        return count;
    }

    public void setApkID(String apkID) {
        this.apkID = apkID;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
