/*
 * Holds one notification as Gson reads it from JSON, with each field bound to a key through
 * SerializedName. Besides the title, body and image URL, it carries the IDs that tie it to a user,
 * to a seen record and to related data, a seen flag held as an int, and creation and deletion
 * dates kept as raw strings. String getters return an empty string for null, and int fields
 * default to 0 when a key is missing. Three constructors cover a full record, a short local record
 * and deserialization.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    /**
     * The keys NotificationSeenID, NotificationID, UserID, IsSeen and DeletedDate also appear in
     * NotificationSeenModel, so both types can read the same record shape.
     */
    @SerializedName("NotificationSeenID")
    private int notificationSeenID;

    @SerializedName("NotificationID")
    private int notificationID;

    @SerializedName("UserID")
    private int userID;

    /**
     * This is an int rather than a boolean, so the JSON must give a number here; nothing limits it
     * to 0 and 1.
     */
    @SerializedName("IsSeen")
    private int isSeen;

    @SerializedName("NotificationDataID")
    private int notificationDataID;

    @SerializedName("NotificationDataType")
    private String notificationDataType;

    @SerializedName("NotificationTitle")
    private String notificationTitle;

    @SerializedName("NotificationBody")
    private String notificationBody;

    @SerializedName("NotificationFunctionID")
    private int notificationFunctionID;

    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Dates stay as strings, and this class does no parsing or format check on them.
     */
    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("DeletedDate")
    private String deletedDate;

    public String getCreationDate() {
        // Returns "" when no date was given, so an empty result means the key was missing or null.
        return creationDate != null ? creationDate : "";
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public int getIsSeen() {
        return isSeen;
    }

    public String getNotificationBody() {
        return notificationBody != null ? notificationBody : "";
    }

    public int getNotificationDataID() {
        return notificationDataID;
    }

    public String getNotificationDataType() {
        return notificationDataType != null ? notificationDataType : "";
    }

    public int getNotificationFunctionID() {
        return notificationFunctionID;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public int getNotificationSeenID() {
        return notificationSeenID;
    }

    public String getNotificationTitle() {
        return notificationTitle != null ? notificationTitle : "";
    }

    public int getUserID() {
        return userID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSeen(int isSeen) {
        this.isSeen = isSeen;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationDataID(int notificationDataID) {
        this.notificationDataID = notificationDataID;
    }

    public void setNotificationDataType(String notificationDataType) {
        this.notificationDataType = notificationDataType;
    }

    public void setNotificationFunctionID(int notificationFunctionID) {
        this.notificationFunctionID = notificationFunctionID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public void setNotificationSeenID(int notificationSeenID) {
        this.notificationSeenID = notificationSeenID;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * The arguments follow the field declaration order, twelve in all.
     */
    public NotificationModel(int notificationSeenID, int notificationID, int userID, int isSeen, int notificationDataID, String notificationDataType, String notificationTitle, String notificationBody, int notificationFunctionID, String imageUrl, String creationDate, String deletedDate) {
        this.notificationSeenID = notificationSeenID;
        this.notificationID = notificationID;
        this.userID = userID;
        this.isSeen = isSeen;
        this.notificationDataID = notificationDataID;
        this.notificationDataType = notificationDataType;
        this.notificationTitle = notificationTitle;
        this.notificationBody = notificationBody;
        this.notificationFunctionID = notificationFunctionID;
        this.imageUrl = imageUrl;
        this.creationDate = creationDate;
        this.deletedDate = deletedDate;
    }

    /**
     * Builds a notification without IDs, image or dates: every ID stays 0, and imageUrl,
     * creationDate and deletedDate read back as "".
     */
    public NotificationModel(int isSeen, String notificationDataType, String notificationTitle, String notificationBody, int notificationFunctionID) {
        this.isSeen = isSeen;
        this.notificationDataType = notificationDataType;
        this.notificationTitle = notificationTitle;
        this.notificationBody = notificationBody;
        this.notificationFunctionID = notificationFunctionID;
    }

    /**
     * Gson can use this constructor and then assign the fields it finds in the JSON.
     */
    public NotificationModel() {
    }
}
