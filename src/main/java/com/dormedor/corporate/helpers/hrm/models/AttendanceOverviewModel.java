/*
 * Models one attendance overview entry as Gson reads it. It carries an expiry switch and value, a
 * nullable pending-request flag, and nested lists of the reasons and locations linked to it. The
 * list getters turn a missing list into an empty one, but the pending-request getter can return
 * null.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AttendanceOverviewModel
{
    // region Param

    @SerializedName("AttendanceOverviewID")
    private int attendanceOverviewID;

    /**
     * Has no SerializedName, so under Gson's default naming it matches the JSON key hasExpiryTime.
     * It is kept as an int, not a boolean.
     */
    private int hasExpiryTime;

    /**
     * Also unannotated, matching the key expiryTime under default naming. No unit is fixed here.
     */
    private int expiryTime;

    /**
     * A boxed Integer, so an absent or null JSON value stays null instead of becoming 0.
     */
    @SerializedName("HasIgnorePendingRequest")
    private Integer isIgnorePendingRequest;

    /**
     * Reason links nested inside this entry under the key get_related_reasons.
     */
    @SerializedName("get_related_reasons")
    private ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList;

    /**
     * Location links nested inside this entry under the key get_related_locations.
     */
    @SerializedName("get_related_locations")
    private ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList;

    /**
     * Raw string from the DeletedDate key, or null if absent.
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    // endregion

    // region Constructor

    public AttendanceOverviewModel()
    {
        super();
        // Sets both expiry fields to 0, which is the same as Java's default for an int field.
        hasExpiryTime = 0;
        expiryTime = 0;

    }

    /**
     * Does not take the pending-request flag, so isIgnorePendingRequest stays null on objects
     * built this way.
     */
    public AttendanceOverviewModel(int attendanceOverviewID, int hasExpiryTime, int expiryTime, ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList, ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList, String deletedDate)
    {
        super();
        this.attendanceOverviewID = attendanceOverviewID;
        this.hasExpiryTime = hasExpiryTime;
        this.expiryTime = expiryTime;
        this.attendanceOverviewReasonRelationList = attendanceOverviewReasonRelationList;
        this.attendanceOverviewLocationRelationList = attendanceOverviewLocationRelationList;
        this.deletedDate = deletedDate;
    }

    // endregion

    // region Getters & Setters

    public int getAttendanceOverviewID()
    {
        return attendanceOverviewID;
    }

    public String getDeletedDate()
    {
        // Null becomes "" for callers.
        return deletedDate != null ? deletedDate : "";
    }

    public int getExpiryTime()
    {
        return expiryTime;
    }

    public int getHasExpiryTime()
    {
        return hasExpiryTime;
    }

    public Integer getIsIgnorePendingRequest()
    {
        // Unlike the other getters this returns null as is, so unboxing it to int throws a
        // NullPointerException when the key was missing.
        return isIgnorePendingRequest ;
    }

    public void setAttendanceOverviewID(int attendanceOverviewID)
    {
        this.attendanceOverviewID = attendanceOverviewID;
    }

    public void setAttendanceOverviewLocationRelationList(ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList)
    {
        this.attendanceOverviewLocationRelationList = attendanceOverviewLocationRelationList;
    }

    public void setAttendanceOverviewReasonRelationList(ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList)
    {
        this.attendanceOverviewReasonRelationList = attendanceOverviewReasonRelationList;
    }

    public void setDeletedDate(String deletedDate)
    {
        this.deletedDate = deletedDate;
    }

    public void setExpiryTime(int expiryTime)
    {
        this.expiryTime = expiryTime;
    }

    public void setHasExpiryTime(int hasExpiryTime)
    {
        this.hasExpiryTime = hasExpiryTime;
    }

    public void setIsIgnorePendingRequest(Integer isIgnorePendingRequest)
    {
        this.isIgnorePendingRequest = isIgnorePendingRequest;
    }

    public ArrayList<AttendanceOverviewLocationRelationModel> getAttendanceOverviewLocationRelationList()
    {
        // Returns a new empty list, which is not stored, when the field is null.
        return attendanceOverviewLocationRelationList != null ? attendanceOverviewLocationRelationList : (new ArrayList<>());
    }

    public ArrayList<AttendanceOverviewReasonRelationModel> getAttendanceOverviewReasonRelationList()
    {
        // Same null rule as the location list getter.
        return attendanceOverviewReasonRelationList != null ? attendanceOverviewReasonRelationList : (new ArrayList<>());
    }

    // endregion
}
