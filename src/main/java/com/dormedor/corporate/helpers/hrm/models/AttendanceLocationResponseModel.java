/*
 * Wraps a location response: the "data" object is read into an AttendanceLocationDataModel
 * alongside the status code, message and callback passed to BaseResponse. This getter and the data
 * model's list getter both substitute empty values for null. As a result,
 * getAttendanceLocationDataModel().getAttendanceLocationList() always yields a list, which is
 * empty when the server sent no data.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class AttendanceLocationResponseModel extends BaseResponse {

    // Attendance Location Data Model
    @SerializedName("data")
    private AttendanceLocationDataModel attendanceLocationDataModel;

    /**
     * Constructor
     * @param statusCode
     * @param statusMessage
     * @param responseCallBack
     * @param attendanceLocationDataModel
     */
    public AttendanceLocationResponseModel(int statusCode, String statusMessage, ResponseCallback responseCallBack, AttendanceLocationDataModel attendanceLocationDataModel) {
        super(statusCode, statusMessage, responseCallBack);

        this.attendanceLocationDataModel = attendanceLocationDataModel;
    }

    /**
     * Get Attendance Location Data Model
     * @return AttendanceLocationDataModel
     */
    public AttendanceLocationDataModel getAttendanceLocationDataModel() {
        // The substitute is new and not stored, so setting a list on it has no lasting effect.
        return attendanceLocationDataModel != null ? attendanceLocationDataModel : new AttendanceLocationDataModel();
    }

    /**
     * Set Attendance Location Data Model
     * @param attendanceLocationDataModel
     */
    public void setAttendanceLocationDataModel(AttendanceLocationDataModel attendanceLocationDataModel) {
        this.attendanceLocationDataModel = attendanceLocationDataModel;
    }
}
