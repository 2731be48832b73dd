/*
 * Wraps an attendance reason response, passing code, message and callback to BaseResponse and
 * keeping the data block from the JSON key data.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class AttendanceReasonResponseModel extends BaseResponse
{
    // region Param

    @SerializedName("data")
    private AttendanceReasonDataModel attendanceReasonDataModel;

    // endregion

    // region Constructor

    public AttendanceReasonResponseModel(int code, String message, ResponseCallback responseCallback, AttendanceReasonDataModel attendanceReasonDataModel)
    {
        // Only the data block is stored here; the other arguments go to BaseResponse.
        super(code, message, responseCallback);
        this.attendanceReasonDataModel = attendanceReasonDataModel;
    }

    // endregion

    // region Getter Setter

    public AttendanceReasonDataModel getAttendanceReasonDataModel()
    {
        // A null data block becomes a new empty AttendanceReasonDataModel, whose list getter
        // returns an empty list, so getAttendanceReasonDataModel().getAttendanceReasonList() is
        // never null.
        return attendanceReasonDataModel != null ? attendanceReasonDataModel : new AttendanceReasonDataModel();
    }

    public void setAttendanceReasonDataModel(AttendanceReasonDataModel attendanceReasonDataModel)
    {
        this.attendanceReasonDataModel = attendanceReasonDataModel;
    }

    // endregion
}
