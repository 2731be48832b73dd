/*
 * Wraps an attendance overview response, passing code, message and callback to BaseResponse and
 * keeping the parsed data block taken from the JSON key data.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class AttendanceOverviewResponseModel extends BaseResponse
{
    // region Param

    @SerializedName("data")
    private AttendanceOverviewDataModel attendanceOverviewDataModel;

    // endregion

    // region Constructor

    public AttendanceOverviewResponseModel(int code, String message, ResponseCallback responseCallback, AttendanceOverviewDataModel attendanceOverviewDataModel)
    {
        // Code, message and callback are kept by BaseResponse; only the data block is kept here.
        super(code, message, responseCallback);
        this.attendanceOverviewDataModel = attendanceOverviewDataModel;
    }

    // endregion

    // region Getter Setter

    public AttendanceOverviewDataModel getAttendanceOverviewDataModel()
    {
        // When the data block is null this returns a new empty AttendanceOverviewDataModel whose
        // list getters also give empty lists. A chain such as
        // getAttendanceOverviewDataModel().getAttendanceOverviewList() therefore never yields
        // null.
        return attendanceOverviewDataModel != null ? attendanceOverviewDataModel : new AttendanceOverviewDataModel();
    }

    public void setAttendanceOverviewDataModel(AttendanceOverviewDataModel attendanceOverviewDataModel)
    {
        this.attendanceOverviewDataModel = attendanceOverviewDataModel;
    }

    // endregion
}
