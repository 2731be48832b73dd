/*
 * Describes one attendance mark read from JSON: its own ID and its parent attendance ID, date and
 * time strings, integer type, reason and status codes, a worked value and a deletion date. String
 * getters return "" in place of null, and int fields read 0 when their key is absent.
 * AttendanceModel keeps one of these for clock-in and one for clock-out. It joins getDate and
 * getTime to work out durations and reads the schedule attached to the clock-in detail to get
 * break time.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class AttendanceDetailModel {


    /**
     * Identifier of this mark, distinct from attendanceID, which links it to its parent
     * AttendanceModel.
     */
    @SerializedName("AttendanceMarkID")
    private int attendanceDetailID;
    @SerializedName("AttendanceID")
    private int attendanceID;
    /**
     * Date and time are stored as separate strings; AttendanceModel joins them with a space and
     * parses the result as "yyyy-MM-dd HH:mm".
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("Time")
    private String time;
    @SerializedName("TimeType")
    private int timeType;
    @SerializedName("AttendanceType")
    private int attendanceType;
    @SerializedName("ReasonID")
    private int reasonID;
    @SerializedName("AttendanceStatus")
    private int attendanceStatus;
    @SerializedName("StatusUpdatedBy")
    private String statusUpdatedBy;
    /**
     * The JSON key is "WorkedHours", but the value is stored unchanged in workedMinutes; nothing
     * here converts it.
     */
    @SerializedName("WorkedHours")
    private int workedMinutes;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("IsAutoClockOut")
    private int isAutoClockOut;

    /**
     * Has no SerializedName key and is not set by either constructor, so it stays null until
     * setEmployeeScheduleModel is called.
     */
    private EmployeeScheduleModel employeeScheduleModel;


    /**
     * Filled by the full constructor or by setReasonName; getReasonName returns "" when it is
     * unset.
     */
    private String reasonName;



    /**
     * Used by Gson and by AttendanceModel as an empty placeholder when a detail is missing, which
     * leaves every string getter at "" and every int at 0.
     */
    public AttendanceDetailModel() {

    }

    public AttendanceDetailModel(int attendanceDetailID, int attendanceID, String date, String time, int timeType, int attendanceType, int reasonID, int attendanceStatus, String statusUpdatedBy, int workedMinutes, String deletedDate, String reasonName) {
        this.attendanceDetailID = attendanceDetailID;
        this.attendanceID = attendanceID;
        this.date = date;
        this.time = time;
        this.timeType = timeType;
        this.attendanceType = attendanceType;
        this.reasonID = reasonID;
        this.attendanceStatus = attendanceStatus;
        this.statusUpdatedBy = statusUpdatedBy;
        this.workedMinutes = workedMinutes;
        this.deletedDate = deletedDate;
        this.reasonName = reasonName;
    }

    public int getAttendanceDetailID() {
        return attendanceDetailID;
    }

    public int getAttendanceID() {
        return attendanceID;
    }

    public int getAttendanceStatus() {
        return attendanceStatus;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public String getDate() {
        return date != null ? date : "";
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public EmployeeScheduleModel getEmployeeScheduleModel() {
        // May return null, so callers such as getBreakDurationInMinutes check the result before
        // using it.
        return employeeScheduleModel;
    }

    public int getIsAutoClockOut() {
        return isAutoClockOut;
    }

    public int getReasonID() {
        return reasonID;
    }

    public String getReasonName() {
        return reasonName != null ? reasonName : "";
    }

    public String getStatusUpdatedBy() {
        return statusUpdatedBy != null ? statusUpdatedBy : "";
    }

    public String getTime() {
        return time != null ? time : "";
    }

    public int getTimeType() {
        return timeType;
    }

    public int getWorkedMinutes() {
        return workedMinutes;
    }

    public void setAttendanceDetailID(int attendanceDetailID) {
        this.attendanceDetailID = attendanceDetailID;
    }

    public void setAttendanceID(int attendanceID) {
        this.attendanceID = attendanceID;
    }

    public void setAttendanceStatus(int attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEmployeeScheduleModel(EmployeeScheduleModel employeeScheduleModel) {
        this.employeeScheduleModel = employeeScheduleModel;
    }

    public void setIsAutoClockOut(int isAutoClockOut) {
        this.isAutoClockOut = isAutoClockOut;
    }

    public void setReasonID(int reasonID) {
        this.reasonID = reasonID;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setStatusUpdatedBy(String statusUpdatedBy) {
        this.statusUpdatedBy = statusUpdatedBy;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setWorkedMinutes(int workedMinutes) {
        this.workedMinutes = workedMinutes;
    }

}
