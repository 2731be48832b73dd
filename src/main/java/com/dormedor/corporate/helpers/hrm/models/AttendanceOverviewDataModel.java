/*
 * Holds the payload of an attendance overview response as three lists that Gson fills from the
 * JSON keys given in the annotations. These are the overview entries, their location links and
 * their reason links. The getters never return null, so callers can loop over any list without a
 * null check even when the server left a key out.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson can create this type through the no-argument constructor and then set the private fields
 * straight from the JSON, so the setters are only for code that builds one by hand.
 */
public class AttendanceOverviewDataModel
{
    // region Param

    @SerializedName("attendanceOverview")
    private ArrayList<AttendanceOverviewModel> attendanceOverviewList;

    /**
     * Filled from the key attendanceOverviewLocationRelation; left null if the key is absent.
     */
    @SerializedName("attendanceOverviewLocationRelation")
    private ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList;

    /**
     * Filled from the key attendanceOverviewReasonRelation; left null if the key is absent.
     */
    @SerializedName("attendanceOverviewReasonRelation")
    private ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList;

    // endregion

    // region Constructor

    public AttendanceOverviewDataModel()
    {
        super();
    }

    /**
     * Stores the given list references as they are, and any of them may be null.
     */
    public AttendanceOverviewDataModel(ArrayList<AttendanceOverviewModel> attendanceOverviewList, ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList, ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList)
    {
        super();
        this.attendanceOverviewList = attendanceOverviewList;
        this.attendanceOverviewLocationRelationList = attendanceOverviewLocationRelationList;
        this.attendanceOverviewReasonRelationList = attendanceOverviewReasonRelationList;
    }

    // endregion

    // region Getter Setter

    public ArrayList<AttendanceOverviewModel> getAttendanceOverviewList()
    {
        // Returns the stored list, or a new empty list when the field is null. In that case items
        // added to the result are lost, because the new list is never written back to the field.
        return attendanceOverviewList != null ? attendanceOverviewList : (new ArrayList<>());
    }

    public ArrayList<AttendanceOverviewLocationRelationModel> getAttendanceOverviewLocationRelationList()
    {
        // Same null rule as the overview list: a null field yields a fresh empty list that is not
        // kept.
        return attendanceOverviewLocationRelationList != null ? attendanceOverviewLocationRelationList : (new ArrayList<>());
    }

    public ArrayList<AttendanceOverviewReasonRelationModel> getAttendanceOverviewReasonRelationList()
    {
        // Same null rule: a null field yields a fresh empty list that is not kept.
        return attendanceOverviewReasonRelationList != null ? attendanceOverviewReasonRelationList : (new ArrayList<>());
    }

    /**
     * Null is accepted here, and the getter then falls back to an empty list.
     */
    public void setAttendanceOverviewList(ArrayList<AttendanceOverviewModel> attendanceOverviewList)
    {
        this.attendanceOverviewList = attendanceOverviewList;
    }

    public void setAttendanceOverviewLocationRelationList(ArrayList<AttendanceOverviewLocationRelationModel> attendanceOverviewLocationRelationList)
    {
        this.attendanceOverviewLocationRelationList = attendanceOverviewLocationRelationList;
    }

    public void setAttendanceOverviewReasonRelationList(ArrayList<AttendanceOverviewReasonRelationModel> attendanceOverviewReasonRelationList)
    {
        this.attendanceOverviewReasonRelationList = attendanceOverviewReasonRelationList;
    }

    // endregion
}
