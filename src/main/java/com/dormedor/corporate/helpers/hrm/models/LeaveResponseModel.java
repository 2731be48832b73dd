/*
 * Wraps a server reply whose "data" object decodes into a LeaveApplicationModel, passing the
 * request ID, message and callback to BaseResponse.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class LeaveResponseModel extends BaseResponse {

    @SerializedName("data")
    private LeaveApplicationModel leaveApplicationModel;

    public LeaveResponseModel(int requestID, String message, ResponseCallback responseCallback, LeaveApplicationModel leaveApplicationModel) {
        super(requestID, message, responseCallback);
        this.leaveApplicationModel = leaveApplicationModel;
    }

    /**
     * When data is null, returns a new LeaveApplicationModel that is not stored. Each call then
     * yields a different object, and changes made to it are lost.
     */
    public LeaveApplicationModel getLeaveApplicationModel() {
        return leaveApplicationModel != null ? leaveApplicationModel : new LeaveApplicationModel();
    }

    public void setLeaveApplicationModel(LeaveApplicationModel leaveApplicationModel) {
        this.leaveApplicationModel = leaveApplicationModel;
    }
}
