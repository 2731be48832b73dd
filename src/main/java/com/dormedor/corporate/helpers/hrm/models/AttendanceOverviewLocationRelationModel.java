/*
 * Represents one link between an attendance overview and a location, as Gson reads it from JSON.
 * Each annotated field maps one capitalised JSON key, and only the deleted date is given a
 * null-safe getter.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class AttendanceOverviewLocationRelationModel
{
    // region Param

    @SerializedName("AttendanceOverviewLocationRelationID")
    private int attendanceOverviewLocationRelationID;

    /**
     * Read from the key LocationID; it stays 0 if the key is absent.
     */
    @SerializedName("LocationID")
    private int locationID;

    /**
     * The overview this link belongs to, read from AttendanceOverviewID, so rows can be matched
     * against AttendanceOverviewModel.getAttendanceOverviewID.
     */
    @SerializedName("AttendanceOverviewID")
    private int attendanceOverviewID;

    /**
     * Read from the key Radius as a whole number; no unit or range is checked here.
     */
    @SerializedName("Radius")
    private int radius;

    /**
     * Kept as the raw string from DeletedDate; it is null when the key is absent or null in the
     * JSON.
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    // endregion

    // region Constructor

    public AttendanceOverviewLocationRelationModel()
    {
        super();
    }

    public AttendanceOverviewLocationRelationModel(int attendanceOverviewLocationRelationID, int locationID, int attendanceOverviewID, int radius, String deletedDate)
    {
        super();
        this.attendanceOverviewLocationRelationID = attendanceOverviewLocationRelationID;
        this.locationID = locationID;
        this.attendanceOverviewID = attendanceOverviewID;
        this.radius = radius;
        this.deletedDate = deletedDate;
    }

    // endregion

    // region Getter Setter

    public int getAttendanceOverviewID()
    {
        return attendanceOverviewID;
    }

    public int getAttendanceOverviewLocationRelationID()
    {
        return attendanceOverviewLocationRelationID;
    }

    public String getDeletedDate()
    {
        // Null becomes "", so callers can test isEmpty() rather than check for null.
        return deletedDate != null ? deletedDate : "";
    }

    public int getLocationID()
    {
        return locationID;
    }

    public int getRadius()
    {
        return radius;
    }

    public void setAttendanceOverviewID(int attendanceOverviewID)
    {
        this.attendanceOverviewID = attendanceOverviewID;
    }

    public void setAttendanceOverviewLocationRelationID(int attendanceOverviewLocationRelationID)
    {
        this.attendanceOverviewLocationRelationID = attendanceOverviewLocationRelationID;
    }

    public void setDeletedDate(String deletedDate)
    {
        this.deletedDate = deletedDate;
    }

    public void setLocationID(int locationID)
    {
        this.locationID = locationID;
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
    }

    // endregion
}
