/*
 * Wraps a server reply whose "data" array decodes into LeaveStatsModel entries, one per balance,
 * with the request ID, message and callback going to BaseResponse.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LeaveStatsResponseModel extends BaseResponse {
    @SerializedName("data")
    private ArrayList<LeaveStatsModel> leaveStatsList;

    public LeaveStatsResponseModel(int requestID, String message, ResponseCallback responseCallback, ArrayList<LeaveStatsModel> leaveStatsList) {
        super(requestID, message, responseCallback);
        this.leaveStatsList = leaveStatsList;
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it has no lasting
     * effect. Use the setter instead.
     */
    public ArrayList<LeaveStatsModel> getLeaveStatsList() {
        return leaveStatsList != null ? leaveStatsList : new ArrayList<>();
    }

    public void setLeaveStatsList(ArrayList<LeaveStatsModel> leaveStatsList) {
        this.leaveStatsList = leaveStatsList;
    }
}
