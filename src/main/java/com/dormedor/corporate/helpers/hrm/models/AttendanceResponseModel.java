/*
 * Wraps an attendance response, passing code, message and callback to BaseResponse and keeping the
 * AttendanceDataModel taken from the JSON key data.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class AttendanceResponseModel extends BaseResponse
{
    // region Param

    @SerializedName("data")
    private AttendanceDataModel attendanceDataModel;

    // endregion

    // region Constructor

    public AttendanceResponseModel(int code, String message, ResponseCallback responseCallback, AttendanceDataModel attendanceDataModel)
    {
        // Code, message and callback go to BaseResponse; the data model may be null.
        super(code, message, responseCallback);
        this.attendanceDataModel = attendanceDataModel;
    }

    // endregion

    // region Getter Setter

    public AttendanceDataModel getAttendanceDataModel()
    {
        // Returns a new AttendanceDataModel when none is stored, so the result is not null. The
        // fallback is built fresh on each call and is not stored.
        return attendanceDataModel != null ? attendanceDataModel : new AttendanceDataModel();
    }

    public void setAttendanceDataModel(AttendanceDataModel attendanceDataModel)
    {
        this.attendanceDataModel = attendanceDataModel;
    }

    // endregion
}
