/*
 * Holds the list of attendance reasons read from the JSON key attendanceReason. Its getter turns a
 * missing list into a fresh empty one that is not stored.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AttendanceReasonDataModel
{
    // region Param

    @SerializedName("attendanceReason")
    private ArrayList<AttendanceReasonModel> attendanceReasonList;

    // endregion

    // region Constructor

    public AttendanceReasonDataModel()
    {
        super();
    }

    public AttendanceReasonDataModel(ArrayList<AttendanceReasonModel> attendanceReasonList)
    {
        super();
        this.attendanceReasonList = attendanceReasonList;
    }

    // endregion

    // region Getter Setter

    public ArrayList<AttendanceReasonModel> getAttendanceReasonList()
    {
        // Changes made to the fallback empty list are lost, because it is not written back to the
        // field.
        return attendanceReasonList != null ? attendanceReasonList : (new ArrayList<>());
    }

    public void setAttendanceReasonList(ArrayList<AttendanceReasonModel> attendanceReasonList)
    {
        this.attendanceReasonList = attendanceReasonList;
    }

    // endregion
}
