/*
 * Holds one account read from JSON by Gson, with JSON keys taken from the SerializedName values.
 * It also has three fields with no SerializedName: a selection flag, a color code and a boolean
 * admin flag. The numeric IsAdmin value and the boolean flag are stored separately, and nothing
 * here derives one from the other. Every String getter turns null into an empty string, and
 * numeric fields stay 0 when their key is absent.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class AccountModel {

    @SerializedName(value = "AccountID")
    private int accountID;

    @SerializedName(value = "UserID")
    private int userID;

    @SerializedName(value = "AccountName")
    private String accountName;

    @SerializedName(value = "FirebaseSenderID")
    private String firebaseSenderID;

    @SerializedName(value = "FirebaseProjectID")
    private String firebaseProjectID;

    @SerializedName(value = "FirebaseApplicationIDAndroid")
    private String firebaseApplicationIDAndroid;

    @SerializedName(value = "FirebaseAPIKeyAndroid")
    private String firebaseAPIKeyAndroid;

    @SerializedName(value = "FirebaseDBUrl")
    private String firebaseDBUrl;

    @SerializedName(value = "FirebaseStorageBucket")
    private String firebaseStorageBucket;

    @SerializedName(value = "FirebaseClientID")
    private String firebaseClientID;

    /**
     * The raw admin value from JSON. setAdmin and isAdmin work on the separate boolean field
     * instead.
     */
    @SerializedName(value = "IsAdmin")
    private int isAdminInt;

    @SerializedName(value = "CreationDate")
    private String creationDate;

    /**
     * Has no SerializedName; it stays false unless set through setSelected or the full
     * constructor.
     */
    private boolean isSelected;

    /**
     * Stays 0 until setColorCode or the full constructor supplies a value.
     */
    private int colorCode;

    private boolean isAdmin;

    /**
     * Takes every field in declaration order, including the three unmapped ones, so a fully
     * populated account can be built without Gson.
     */
    public AccountModel(int accountID, int userID, String accountName, String firebaseSenderID, String firebaseProjectID, String firebaseApplicationIDAndroid, String firebaseAPIKeyAndroid, String firebaseDBUrl, String firebaseStorageBucket, String firebaseClientID, int isAdminInt, String creationDate, boolean isSelected, int colorCode, boolean isAdmin) {
        this.accountID = accountID;
        this.userID = userID;
        this.accountName = accountName;
        this.firebaseSenderID = firebaseSenderID;
        this.firebaseProjectID = firebaseProjectID;
        this.firebaseApplicationIDAndroid = firebaseApplicationIDAndroid;
        this.firebaseAPIKeyAndroid = firebaseAPIKeyAndroid;
        this.firebaseDBUrl = firebaseDBUrl;
        this.firebaseStorageBucket = firebaseStorageBucket;
        this.firebaseClientID = firebaseClientID;
        this.isAdminInt = isAdminInt;
        this.creationDate = creationDate;
        this.isSelected = isSelected;
        this.colorCode = colorCode;
        this.isAdmin = isAdmin;
    }

    /**
     * Used by Gson and by callers that fill the account through setters. All fields start as null,
     * 0 or false.
     */
    public AccountModel() {
    }

    public int getAccountID() {
        return accountID;
    }

    public String getAccountName() {
        // setAccountName(null) therefore reads back as an empty string, so callers need no null
        // check.
        return accountName != null ? accountName : "";
    }

    public int getColorCode() {
        return colorCode;
    }

    public String getCreationDate() {
        return creationDate != null ? creationDate : "";
    }

    public String getFirebaseAPIKeyAndroid() {
        return firebaseAPIKeyAndroid != null ? firebaseAPIKeyAndroid : "";
    }

    public String getFirebaseApplicationIDAndroid() {
        return firebaseApplicationIDAndroid != null ? firebaseApplicationIDAndroid : "";
    }

    public String getFirebaseClientID() {
        return firebaseClientID != null ? firebaseClientID : "";
    }

    public String getFirebaseDBUrl() {
        return firebaseDBUrl != null ? firebaseDBUrl : "";
    }

    public String getFirebaseProjectID() {
        return firebaseProjectID != null ? firebaseProjectID : "";
    }

    public String getFirebaseSenderID() {
        return firebaseSenderID != null ? firebaseSenderID : "";
    }

    public String getFirebaseStorageBucket() {
        return firebaseStorageBucket != null ? firebaseStorageBucket : "";
    }

    public int getIsAdminInt() {
        return isAdminInt;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Returns the boolean field only. A value of 1 in isAdminInt does not make this true.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setFirebaseAPIKeyAndroid(String firebaseAPIKeyAndroid) {
        this.firebaseAPIKeyAndroid = firebaseAPIKeyAndroid;
    }

    public void setFirebaseApplicationIDAndroid(String firebaseApplicationIDAndroid) {
        this.firebaseApplicationIDAndroid = firebaseApplicationIDAndroid;
    }

    public void setFirebaseClientID(String firebaseClientID) {
        this.firebaseClientID = firebaseClientID;
    }

    public void setFirebaseDBUrl(String firebaseDBUrl) {
        this.firebaseDBUrl = firebaseDBUrl;
    }

    public void setFirebaseProjectID(String firebaseProjectID) {
        this.firebaseProjectID = firebaseProjectID;
    }

    public void setFirebaseSenderID(String firebaseSenderID) {
        this.firebaseSenderID = firebaseSenderID;
    }

    public void setFirebaseStorageBucket(String firebaseStorageBucket) {
        this.firebaseStorageBucket = firebaseStorageBucket;
    }

    public void setIsAdminInt(int isAdminInt) {
        this.isAdminInt = isAdminInt;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
