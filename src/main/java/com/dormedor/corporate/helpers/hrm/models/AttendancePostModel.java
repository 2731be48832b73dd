/*
 * Gathers one attendance record to send. It holds the overview, location, reason and time fields
 * set by the caller, plus optional GPS coordinates and a shift or a break length. The derived
 * getters pick values in a set order: the shift wins over a stored break duration, and coordinates
 * count as missing when both are exactly zero.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.firebase.database.IgnoreExtraProperties;

import app.hrm.Coordinates;

/**
 * A Firebase database annotation that lets extra properties in the data, which match no field
 * here, be ignored when mapping to this class.
 */
@IgnoreExtraProperties
public class AttendancePostModel
{
    // region Param

    private int attendanceID;

    private int attendanceOverviewID;

    private int locationID;

    private String locationName;

    private int timeType;

    private int attendanceType;

    private int workedMinutes;

    private int reasonID;

    private String reasonName;

    private String time;

    private String date;

    private double latitude;

    private double longitude;

    private double breakDuration;

    /**
     * Package-private, with no accessor for the object itself. It is read only through
     * getBreakDuration and getShiftID, and it stays null until setShift is called.
     */
    ShiftResponseModel.Shift shift;

    // endregion

    // region Constructor

    public AttendancePostModel()
    {
        super();
    }

    /**
     * Leaves latitude, longitude, breakDuration and shift at their defaults, so
     * isUserLocationRequired returns true until coordinates are set.
     */
    public AttendancePostModel(int attendanceID, int attendanceOverviewID, int locationID, String locationName, int timeType, int attendanceType, int workedMinutes, int reasonID, String reasonName, String time, String date)
    {
        super();
        this.attendanceID = attendanceID;
        this.attendanceOverviewID = attendanceOverviewID;
        this.locationID = locationID;
        this.locationName = locationName;
        this.timeType = timeType;
        this.attendanceType = attendanceType;
        this.workedMinutes = workedMinutes;
        this.reasonID = reasonID;
        this.reasonName = reasonName;
        this.time = time;
        this.date = date;
    }

    // endregion

    // region Getter Setter

    public String getBreakDuration()
    {
        // The shift takes priority. With a shift set, its break in minutes is returned as text and
        // breakDuration is ignored.
        if (shift != null)
            return shift.getShiftBreakInMinutes() + "";

        // Without a shift, a positive double is turned into text. For example, 15 becomes "15.0"
        // and 7.5 becomes "7.5".
        if (breakDuration > 0)
            return breakDuration + "";

        // Zero, negative or unset durations give an empty string.
        return "";
    }

    public int getShiftID()
    {
        // Reads the shift's shiftid field directly when a shift is present.
        if (shift != null)
            return shift.shiftid;

        // Returns 0 when no shift has been set.
        return 0;
    }

    public int getAttendanceID()
    {
        return attendanceID;
    }

    public int getAttendanceOverviewID()
    {
        return attendanceOverviewID;
    }

    public int getAttendanceType()
    {
        return attendanceType;
    }

    public String getDate()
    {
        return date != null ? date : "";
    }

    public double getLatitude()
    {
        return latitude;
    }

    public int getLocationID()
    {
        return locationID;
    }

    public String getLocationName()
    {
        return locationName != null ? locationName : "";
    }

    public double getLongitude()
    {
        return longitude;
    }

    public int getReasonID()
    {
        return reasonID;
    }

    public String getReasonName()
    {
        return reasonName != null ? reasonName : "";
    }

    public String getTime()
    {
        return time != null ? time : "";
    }

    public int getTimeType()
    {
        return timeType;
    }

    public int getWorkedMinutes()
    {
        return workedMinutes;
    }

    public boolean isUserLocationRequired()
    {
        // True only when both values are exactly 0.0, as after construction or after a parse of
        // the coordinates failed on both values. A real point with a latitude of 0 and a nonzero
        // longitude counts as present.
        return (latitude == 0 && longitude == 0);
    }

    public void setAttendanceID(int attendanceID)
    {
        this.attendanceID = attendanceID;
    }

    public void setAttendanceOverviewID(int attendanceOverviewID)
    {
        this.attendanceOverviewID = attendanceOverviewID;
    }

    public void setAttendanceType(int attendanceType)
    {
        this.attendanceType = attendanceType;
    }

    public void setBreakDuration(double breakDuration)
    {
        this.breakDuration = breakDuration;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLocationID(int locationID)
    {
        this.locationID = locationID;
    }

    public void setLocationName(String locationName)
    {
        this.locationName = locationName;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setReasonID(int reasonID)
    {
        this.reasonID = reasonID;
    }

    public void setReasonName(String reasonName)
    {
        this.reasonName = reasonName;
    }

    public void setShift(ShiftResponseModel.Shift shift)
    {
        this.shift = shift;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTimeType(int timeType)
    {
        this.timeType = timeType;
    }

    public void setWorkedMinutes(int workedMinutes)
    {
        this.workedMinutes = workedMinutes;
    }

    // endregion

    // region Methods

    public void setUserCoordinates(Coordinates coordinates)
    {
        // A null argument returns early and leaves the current coordinates untouched.
        if (coordinates == null)
            return;

        try
        {
            // The two values are parsed one after the other, with no rollback. If the latitude is
            // "41.7" and the longitude is "x", the latitude becomes 41.7 while the longitude keeps
            // its old value, often 0.0.
            latitude = Double.parseDouble(coordinates.getLatitude());
            longitude = Double.parseDouble(coordinates.getLongitude());
        } catch (Exception e)
        {

        }
    }

    // endregion
}
