/*
 * Wraps a BaseResponse whose "data" array becomes a list of CheckUpdateModel, and the getter never
 * returns null.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CheckUpdateResponseModel extends BaseResponse {

    @SerializedName("data")
    private ArrayList<CheckUpdateModel> checkUpdateList;

    public CheckUpdateResponseModel(int errorCode, String message, ResponseCallback callback,
                                    ArrayList<CheckUpdateModel> checkUpdateList) {
        super(errorCode, message, callback);
        this.checkUpdateList = checkUpdateList;
    }

    public ArrayList<CheckUpdateModel> getCheckUpdateList() {
        if (checkUpdateList != null) {
            return checkUpdateList;
        } else {
            // A new empty list is returned on each call and not stored, so a missing data array
            // and an empty one look the same to callers.
            return new ArrayList<>();
        }
    }

    public void setCheckUpdateList(ArrayList<CheckUpdateModel> checkUpdateList) {
        this.checkUpdateList = checkUpdateList;
    }
}
