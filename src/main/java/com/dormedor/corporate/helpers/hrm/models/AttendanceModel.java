/*
 * Represents one attendance session read from JSON, pairing a clock-in and a clock-out
 * AttendanceDetailModel with IDs, a shift, a location name and a free-text remarks field. It works
 * out durations: total minutes between the in and out timestamps, break minutes from the schedule
 * on the clock-in detail or from a JSON value in remarks, and worked minutes as total minus the
 * schedule break. Every duration method catches its own failures and returns 0 instead of
 * throwing, so a 0 can mean either no time or unreadable data.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.utils.CommonUtils;

import com.google.gson.JsonParser;

import com.google.gson.annotations.SerializedName;

public class AttendanceModel
{
    @SerializedName("AttendanceID")
    private int attendanceID;
    @SerializedName("AttendanceOverviewID")
    private int attendanceOverviewID;
    @SerializedName("LocationID")
    private int locationID;
    @SerializedName("DeletedDate")
    private String deletedDate;

    private String locationName;
    /**
     * Package-private and, unlike the other strings, returned by getRemarks without a "" fallback,
     * so it may be null.
     */
    @SerializedName("Remarks")
    String remarks;
    /**
     * Nested JSON objects for the in and out marks; when either is missing, the getters give an
     * empty detail whose date and time are empty strings.
     */
    @SerializedName("get_attendance_in_details")
    private AttendanceDetailModel attendanceInDetailModel;
    @SerializedName("get_attendance_out_details")

    private AttendanceDetailModel attendanceOutDetailModel;

    @SerializedName("ShiftID")
    private int shiftID;
    public AttendanceModel()
    {

    }
    public AttendanceDetailModel getAttendanceInDetailModel() {
        // The placeholder is not stored, so calling a setter on it does not attach a detail to
        // this session.
        return attendanceInDetailModel != null ? attendanceInDetailModel : new AttendanceDetailModel();
    }

    public AttendanceDetailModel getAttendanceOutDetailModel() {
        return attendanceOutDetailModel != null ? attendanceOutDetailModel : new AttendanceDetailModel();
    }

    /**
     * Get Break duration from Remarks
     * @return
     */
    public double getBreakDurationFromRemarks()
    {
        double breakDuration=0;
        try
        {
            if(remarks!=null && remarks.length()>0)
            {
                // Expects remarks to be a JSON object such as {"BreakDuration":30}, which gives
                // 30.0. A missing key, non-object text or a non-numeric value throws an exception,
                // which the empty catch turns into 0.
                breakDuration=JsonParser.parseString(remarks).getAsJsonObject().get("BreakDuration").getAsDouble();
            }

        }
        catch (Exception ex)
        {

        }
        return breakDuration;
    }
    /**
     * Get break time in minutes
     * @return double
     */
    public double getBreakDurationInMinutes()
    {
        double breakDuration=0;
        try {
           // This getter never returns null, so the break comes from the schedule on the clock-in
           // detail, or stays 0 when no schedule was attached.
           AttendanceDetailModel attendanceDetailModel=this.getAttendanceInDetailModel();
            if(attendanceDetailModel!=null)
            {
                EmployeeScheduleModel scheduleModel=attendanceDetailModel.getEmployeeScheduleModel();
                if(scheduleModel!=null)
                    breakDuration= scheduleModel.getBreakTimeInMinutes();

            }
        }
        catch (NullPointerException ex)
        {
            breakDuration=0;
        }
        return breakDuration;
    }
    /**
     * Get Total Duration worked in clock in and clock out times
     * @return double
     */
    public double getTotalDurationWorkedInMinuets()
    {
        double totalMinutes=0;

        try
        {
            // Date and time are joined with one space and parsed as "yyyy-MM-dd HH:mm". A missing
            // clock-in date leaves a string that starts with a space, which fails to parse and
            // yields 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
            Calendar cal1 = Calendar.getInstance();
            // cal2 starts at the current time, so a session with no clock-out date is measured up
            // to now.
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(sdf.parse(this.getAttendanceInDetailModel().getDate() + " " +this.getAttendanceInDetailModel().getTime()));
            if(this.getAttendanceOutDetailModel().getDate().length()>0)
                cal2.setTime(sdf.parse(this.getAttendanceOutDetailModel().getDate() + " " + this.getAttendanceOutDetailModel().getTime()));



            // The minute count comes from CommonUtils.minutesBetweenSafe, measured from the
            // clock-in instant to the clock-out instant, or to now.
            totalMinutes=CommonUtils.minutesBetweenSafe(cal1.getTime(),cal2.getTime());
        }

        catch (NullPointerException | ParseException ex)
        {
            totalMinutes=0;
        }
        return totalMinutes;
    }
    /**
     * Get total time worked in minutes excluding break hours
     * @return double
     */
    public double getTotalDurationWorkedInMinuetsExceptBreak()
    {
        double durationInMinutes=0;
        try {
            // Subtracts only the schedule break, not the remarks value; for example, 510 total
            // minutes with a 30-minute break gives 480.
            durationInMinutes=getTotalDurationWorkedInMinuets()-getBreakDurationInMinutes();
        }
        catch (NullPointerException ex)
        {
            durationInMinutes=0;
        }
        return durationInMinutes;
    }
    public AttendanceModel(int attendanceID, int attendanceOverviewID, int locationID, AttendanceDetailModel attendanceInDetailModel, AttendanceDetailModel attendanceOutDetailModel, String deletedDate, String locationName) {
        this.attendanceID = attendanceID;
        this.attendanceOverviewID = attendanceOverviewID;
        this.locationID = locationID;
        this.attendanceInDetailModel = attendanceInDetailModel;
        this.attendanceOutDetailModel = attendanceOutDetailModel;
        this.deletedDate = deletedDate;
        this.locationName = locationName;
    }

    public int getAttendanceID() {
        return attendanceID;
    }

    public int getAttendanceOverviewID() {
        return attendanceOverviewID;
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public int getLocationID() {
        return locationID;
    }

    public String getLocationName() {
        return locationName != null ? locationName : "";
    }

    public String getRemarks() {
        return remarks;
    }

    public int getShiftID() {
        return shiftID;
    }

    public void setAttendanceID(int attendanceID) {
        this.attendanceID = attendanceID;
    }

    public void setAttendanceInDetailModel(AttendanceDetailModel attendanceInDetailModel) {
        this.attendanceInDetailModel = attendanceInDetailModel;
    }

    public void setAttendanceOutDetailModel(AttendanceDetailModel attendanceOutDetailModel) {
        this.attendanceOutDetailModel = attendanceOutDetailModel;
    }

    public void setAttendanceOverviewID(int attendanceOverviewID) {
        this.attendanceOverviewID = attendanceOverviewID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShiftID(int shiftID) {
        this.shiftID = shiftID;
    }

}
