/*
 * Carries a server response whose "data" array is read into a list of LeaveModel entries,
 * alongside the status code, message and callback passed to BaseResponse.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AbsenteeResponseModel extends BaseResponse
{
    @SerializedName("data")
    private ArrayList<LeaveModel> absenteeList;


    public AbsenteeResponseModel(
            int statusCode,
            String statusMessage,
            ResponseCallback responseCallBack,
            ArrayList<LeaveModel> absenteeList) {
        super(statusCode, statusMessage, responseCallBack);

        this.absenteeList = absenteeList;

    }

    public ArrayList<LeaveModel> getAbsenteeList() {
        // A null list yields a new empty list that is never stored, so items added to it are lost
        // unless setAbsenteeList is called first.
        return absenteeList != null ? absenteeList : new ArrayList<>();
    }

    public void setAbsenteeList(ArrayList<LeaveModel> absenteeList) {
        this.absenteeList = absenteeList;
    }

}
