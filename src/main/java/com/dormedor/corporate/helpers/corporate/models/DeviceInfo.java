/*
 * Carries the details of one device and its user as plain strings under Gson keys: app version,
 * device id and name, email, OS, owernership, status and user name. With no explicit constructor,
 * a new instance starts with every field null, and the setters store values as given.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device details keyed by SerializedName. Each field also carries Expose. None of the getters guard against
 * null, so every value here may be null.
 */
public class DeviceInfo {

    /**
     * Expose only takes effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case every field here is both read and
     * written, since none sets serialize or deserialize to false.
     */
    @Expose
    @SerializedName("AppVersion")
    private String appVersion;

    @Expose
    @SerializedName("DeviceID")
    private String deviceID;
    @Expose
    @SerializedName("DeviceName")
    private String deviceName;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("OS")
    private String os;
    @Expose
    @SerializedName("Owernership")
    private String owernership;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("UserName")
    private String userName;

    /**
     * Getters return the raw fields, so callers must check for null before calling methods such as
     * equals or length on the value.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getOs() {
        return os;
    }

    public String getOwernership() {
        return owernership;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOwernership(String owernership) {
        this.owernership = owernership;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
