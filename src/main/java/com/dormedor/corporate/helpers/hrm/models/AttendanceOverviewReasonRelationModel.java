/*
 * Represents one link between an attendance overview and a reason, read by Gson from capitalised
 * JSON keys. Only the deleted date has a null-safe getter, and the integer IDs default to 0 when
 * their keys are absent.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class AttendanceOverviewReasonRelationModel
{
    // region Param

    @SerializedName("AttendanceOverviewReasonRelationID")
    private int attendanceOverviewReasonRelationID;

    /**
     * Read from ReasonID; it can be matched to AttendanceReasonModel.getReasonID.
     */
    @SerializedName("ReasonID")
    private int reasonID;

    /**
     * The owning overview's ID, read from AttendanceOverviewID.
     */
    @SerializedName("AttendanceOverviewID")
    private int attendanceOverviewID;

    /**
     * Raw string from DeletedDate, or null if absent.
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    // endregion

    // region Constructor

    public AttendanceOverviewReasonRelationModel()
    {
        super();
    }

    public AttendanceOverviewReasonRelationModel(int attendanceOverviewReasonRelationID, int reasonID, int attendanceOverviewID, String deletedDate)
    {
        super();
        this.attendanceOverviewReasonRelationID = attendanceOverviewReasonRelationID;
        this.reasonID = reasonID;
        this.attendanceOverviewID = attendanceOverviewID;
        this.deletedDate = deletedDate;
    }

    // endregion

    // region Getters & Setters

    public int getAttendanceOverviewID()
    {
        return attendanceOverviewID;
    }

    public int getAttendanceOverviewReasonRelationID()
    {
        return attendanceOverviewReasonRelationID;
    }

    public String getDeletedDate()
    {
        // Null becomes "", so an empty result stands for both a missing value and an empty one.
        return deletedDate != null ? deletedDate : "";
    }

    public int getReasonID()
    {
        return reasonID;
    }

    public void setAttendanceOverviewID(int attendanceOverviewID)
    {
        this.attendanceOverviewID = attendanceOverviewID;
    }

    public void setAttendanceOverviewReasonRelationID(int attendanceOverviewReasonRelationID)
    {
        this.attendanceOverviewReasonRelationID = attendanceOverviewReasonRelationID;
    }

    public void setDeletedDate(String deletedDate)
    {
        this.deletedDate = deletedDate;
    }

    public void setReasonID(int reasonID)
    {
        this.reasonID = reasonID;
    }

    // endregion
}
