/*
 * Holds one seen record for a notification, linking a notification ID and a user ID with a seen
 * flag held as an int and a deletion date kept as a string. Gson fills it through SerializedName
 * keys that match the keys of the same name in NotificationModel, and NotificationDataModel
 * gathers these records in its seen list.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class NotificationSeenModel {
    @SerializedName("NotificationSeenID")
    private int notificationSeenID;

    @SerializedName("NotificationID")
    private int notificationID;

    @SerializedName("UserID")
    private int userID;

    @SerializedName("IsSeen")
    private int isSeen;

    @SerializedName("DeletedDate")
    private String deletedDate;

    public String getDeletedDate() {
        // A null or missing DeletedDate comes back as "", so test for empty rather than for null.
        return deletedDate != null ? deletedDate : "";
    }

    public int getIsSeen() {
        return isSeen;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public int getNotificationSeenID() {
        return notificationSeenID;
    }

    public int getUserID() {
        return userID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setIsSeen(int isSeen) {
        this.isSeen = isSeen;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public void setNotificationSeenID(int notificationSeenID) {
        this.notificationSeenID = notificationSeenID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * The arguments follow the field declaration order; the no-arg constructor below lets Gson
     * build the object instead.
     */
    public NotificationSeenModel(int notificationSeenID, int notificationID, int userID, int isSeen, String deletedDate) {
        this.notificationSeenID = notificationSeenID;
        this.notificationID = notificationID;
        this.userID = userID;
        this.isSeen = isSeen;
        this.deletedDate = deletedDate;
    }

    public NotificationSeenModel() {
    }
}
