/*
 * Extends BaseResponse with the notification list read from the data key of a response.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationResponseModel extends BaseResponse {
    @SerializedName("data")
    private ArrayList<NotificationModel> notificationList;

    public ArrayList<NotificationModel> getNotificationList() {
        // A missing data key gives a fresh empty list on each call, so callers need no null check.
        return notificationList != null ? notificationList : new ArrayList<>();
    }

    public void setNotificationList(ArrayList<NotificationModel> notificationList) {
        this.notificationList = notificationList;
    }

    public NotificationResponseModel(int statusCode, String status, ResponseCallback responseCallback, ArrayList<NotificationModel> notificationList) {
        // The first three arguments go to the BaseResponse constructor unchanged.
        super(statusCode, status, responseCallback);
        this.notificationList = notificationList;
    }
}
