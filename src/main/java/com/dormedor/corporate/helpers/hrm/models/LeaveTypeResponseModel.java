/*
 * Wraps a leave-type list response: the list is read from the "data" key, and status, message and
 * callback are passed to BaseResponse.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * This indicates leave type response structure
 */
public class LeaveTypeResponseModel extends BaseResponse {
    @SerializedName("data")
    private ArrayList<LeaveTypeModel> leaveTypeList;

    public LeaveTypeResponseModel(int status, String message, ResponseCallback responseCallback, ArrayList<LeaveTypeModel> leaveTypeList) {
        super(status, message, responseCallback);
        this.leaveTypeList = leaveTypeList;
    }

    public ArrayList<LeaveTypeModel> getLeaveTypeList() {
        // A null list yields a new empty list that is not stored, so adding to the result has no
        // effect on this object.
        return leaveTypeList == null ? new ArrayList<>() : leaveTypeList;
    }

    public void setLeaveTypeList(ArrayList<LeaveTypeModel> leaveTypeList) {
        this.leaveTypeList = leaveTypeList;
    }
}
