/*
 * Describes one leave request as returned by the server: who asked, which leave type, the date and
 * time range, day and hour counts, review status and manager details. Gson fills the annotated
 * fields from mostly PascalCase keys, plus three keys that start in lowercase. The String getters
 * and the manager-status list getter replace null with an empty value. Serializable lets a whole
 * request, with its manager statuses, pass through Java serialization.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LeaveModel implements Serializable {
    @SerializedName("LeaveID")
    private int leaveID;
    @SerializedName("LeaveTypeID")
    private int leaveTypeID;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    @SerializedName("FromTime")
    private String fromTime;
    @SerializedName("ToTime")
    private String toTime;
    /**
     * Days and hours are floats, so partial values such as 0.5 days or 1.5 hours fit. Neither
     * count is derived from the dates here, so changing fromDate or toDate leaves both counts as
     * they were.
     */
    @SerializedName("LeaveDaysCount")
    private float leaveDaysCount;
    @SerializedName("LeaveHoursCount")
    private float leaveHoursCount;
    @SerializedName("LeaveNote")
    private String leaveNote;
    /**
     * The JSON key is "ReviewStatus", not "LeaveStatus". The numeric code is stored as given, with
     * no meaning assigned in this class.
     */
    @SerializedName("ReviewStatus")
    private int leaveStatus;
    @SerializedName("FromDayType")
    private String fromDayType;
    @SerializedName("ToDayType")
    private String toDayType;
    /**
     * This flag is independent of fromTime and toTime: setting the times does not set it, and
     * clearing it does not clear them.
     */
    @SerializedName("IsTimeIncluded")
    private boolean isTimeIncluded;
    @SerializedName("DeletedDate")
    private String deletedDate;
    /**
     * These keys start in lowercase, unlike the rest. Gson matches keys case-sensitively, so a
     * "LeaveGroupID" key from the server would be ignored.
     */
    @SerializedName("leaveGroupID")
    private String leaveGroupID;
    /**
     * isDeleted, leaveTypeName, userName, colorCode and leaveType have no SerializedName, so they
     * decode only from keys spelled exactly like the field names. isDeleted is kept apart from
     * deletedDate, and setting one never updates the other.
     */
    private boolean isDeleted;
    private String leaveTypeName;
    private String userName;
    @SerializedName("Year")
    private int year;
    private int colorCode;
    private int leaveType;
    /**
     * The manager ID is text here, while LeavePostModel holds it as an int. Converting needs
     * Integer.parseInt, which throws on "", the value getLeaveManagerID() returns for null.
     */
    @SerializedName("leaveManagerID")
    private String leaveManagerID;
    @SerializedName("leaveManagerName")
    private String leaveManagerName;

    /**
     * With no annotation, Gson fills this list from a "leaveManagerStatusList" key.
     */
    private ArrayList<LeaveManagerStatus> leaveManagerStatusList;

    /**
     * When the field is null, this returns a new empty list without storing it, so items added to
     * that list are lost. Use setLeaveManagerStatusList to attach a list.
     */
    public ArrayList<LeaveManagerStatus> getLeaveManagerStatusList() {
        return leaveManagerStatusList != null ? leaveManagerStatusList : new ArrayList<>();
    }

    public LeaveModel() {
    }

    /**
     * Sets the fields that mirror the main server keys. The group ID, names, manager data, year,
     * colour, leave type, deleted flag and status list keep their defaults until their setters
     * run.
     */
    public LeaveModel(int leaveID, int leaveTypeID, int userID, String fromDate, String toDate, String fromTime, String toTime, float leaveDaysCount, float leaveHoursCount, String leaveNote, int leaveStatus, String fromDayType, String toDayType, boolean isTimeIncluded, String deletedDate) {
        this.leaveID = leaveID;
        this.leaveTypeID = leaveTypeID;
        this.userID = userID;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.leaveDaysCount = leaveDaysCount;
        this.leaveHoursCount = leaveHoursCount;
        this.leaveNote = leaveNote;
        this.leaveStatus = leaveStatus;
        this.fromDayType = fromDayType;
        this.toDayType = toDayType;
        this.isTimeIncluded = isTimeIncluded;
        this.deletedDate = deletedDate;
    }

    public int getColorCode() {
        return colorCode;
    }

    /**
     * Like the other String getters, returns "" for null, so callers cannot tell a missing value
     * from an empty one.
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getFromDate() {
        return fromDate != null ? fromDate : "";
    }

    public String getFromDayType() {
        return fromDayType != null ? fromDayType : "";
    }

    public String getFromTime() {
        return fromTime != null ? fromTime : "";
    }

    public float getLeaveDaysCount() {
        return leaveDaysCount;
    }

    public String getLeaveGroupID() {
        return leaveGroupID != null ? leaveGroupID : "";
    }

    public float getLeaveHoursCount() {
        return leaveHoursCount;
    }

    public int getLeaveID() {
        return leaveID;
    }

    public String getLeaveManagerID() {
        return leaveManagerID != null ? leaveManagerID : "";
    }

    public String getLeaveManagerName() {
        return leaveManagerName != null ? leaveManagerName : "";
    }

    public String getLeaveNote() {
        return leaveNote != null ? leaveNote : "";
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public int getLeaveTypeID() {
        return leaveTypeID;
    }

    public String getLeaveTypeName() {
        return leaveTypeName != null ? leaveTypeName : "";
    }

    public String getToDate() {
        return toDate != null ? toDate : "";
    }

    public String getToDayType() {
        return toDayType != null ? toDayType : "";
    }

    public String getToTime() {
        return toTime != null ? toTime : "";
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName != null ? userName : "";
    }

    public int getYear() {
        return year;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isTimeIncluded() {
        return isTimeIncluded;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDayType(String fromDayType) {
        this.fromDayType = fromDayType;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setLeaveDaysCount(float leaveDaysCount) {
        this.leaveDaysCount = leaveDaysCount;
    }

    public void setLeaveGroupID(String leaveGroupID) {
        this.leaveGroupID = leaveGroupID;
    }

    public void setLeaveHoursCount(float leaveHoursCount) {
        this.leaveHoursCount = leaveHoursCount;
    }

    public void setLeaveID(int leaveID) {
        this.leaveID = leaveID;
    }

    public void setLeaveManagerID(String leaveManagerID) {
        this.leaveManagerID = leaveManagerID;
    }

    public void setLeaveManagerName(String leaveManagerName) {
        this.leaveManagerName = leaveManagerName;
    }

    public void setLeaveManagerStatusList(ArrayList<LeaveManagerStatus> leaveManagerStatusList) {
        this.leaveManagerStatusList = leaveManagerStatusList;
    }

    public void setLeaveNote(String leaveNote) {
        this.leaveNote = leaveNote;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeID(int leaveTypeID) {
        this.leaveTypeID = leaveTypeID;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public void setTimeIncluded(boolean timeIncluded) {
        isTimeIncluded = timeIncluded;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToDayType(String toDayType) {
        this.toDayType = toDayType;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
