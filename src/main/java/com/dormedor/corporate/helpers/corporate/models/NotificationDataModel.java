/*
 * Groups two lists that Gson reads from JSON: the seen records under NotificationSeenData and the
 * notifications under NotificationData.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationDataModel {
    @SerializedName("NotificationSeenData")
    private ArrayList<NotificationSeenModel> notificationSeenList;

    @SerializedName("NotificationData")
    private ArrayList<NotificationModel> notificationList;

    public ArrayList<NotificationModel> getNotificationList() {
        // If the key was absent, the field is null and every call returns a new empty list, so
        // additions to that list are lost.
        return notificationList != null ? notificationList : new ArrayList<>();
    }

    public ArrayList<NotificationSeenModel> getNotificationSeenList() {
        return notificationSeenList != null ? notificationSeenList : new ArrayList<>();
    }

    public void setNotificationList(ArrayList<NotificationModel> notificationList) {
        this.notificationList = notificationList;
    }

    public void setNotificationSeenList(ArrayList<NotificationSeenModel> notificationSeenList) {
        this.notificationSeenList = notificationSeenList;
    }

    /**
     * The seen list is the first argument and the notification list the second, matching the field
     * order.
     */
    public NotificationDataModel(ArrayList<NotificationSeenModel> notificationSeenList, ArrayList<NotificationModel> notificationList) {
        this.notificationSeenList = notificationSeenList;
        this.notificationList = notificationList;
    }

    public NotificationDataModel() {
    }
}
