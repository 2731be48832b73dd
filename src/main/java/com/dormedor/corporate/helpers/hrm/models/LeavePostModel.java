/*
 * Carries a new leave request outward: account, business and app identifiers, the requested range
 * and counts, the leave type, the user, the manager and the channel. It is built either with the
 * thirteen-argument constructor followed by setters, or empty and then filled field by field. When
 * reading, IgnoreExtraProperties makes the Firebase Realtime Database mapper skip stored keys that
 * have no matching property here.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Firebase maps this class through its public getters and setters, so renaming one renames or
 * drops the stored key. Firebase uses the empty constructor to create instances when reading.
 */
@IgnoreExtraProperties
public class LeavePostModel {

    private int accountID;
    private String apkID;
    private int businessID;

    private String fromDate;
    private String toDate;
    private String fromTime;
    private String toTime;
    private float leaveDaysCount;
    private float leaveHoursCount;
    private String leaveNote;
    private String fromDayType;
    private String toDayType;
    private boolean isTimeIncluded;

    private int leaveTypeID;
    private int userID;

    private int leaveType;

    /**
     * Held as an int here, unlike the String manager ID in LeaveModel, so copying between the two
     * needs a conversion.
     */
    private int leaveManagerID;
    private String leaveManagerName;
    private String channelName;

    public LeavePostModel() {
    }

    /**
     * Parameters do not follow field order: fromDate, fromTime, the counts and note, leaveTypeID,
     * then toDate and toTime. Several are adjacent Strings, so swapping fromTime and toDate
     * compiles but stores the wrong values. The day types, time flag, leaveType and manager fields
     * are not set here.
     */
    public LeavePostModel(int accountID, String apkID, int businessID, String fromDate, String fromTime, float leaveDaysCount, float leaveHoursCount, String leaveNote, int leaveTypeID, String toDate, String toTime, int userID, String channelName) {
        this.accountID = accountID;
        this.apkID = apkID;
        this.businessID = businessID;
        this.fromDate = fromDate;
        this.fromTime = fromTime;
        this.leaveDaysCount = leaveDaysCount;
        this.leaveHoursCount = leaveHoursCount;
        this.leaveNote = leaveNote;
        this.leaveTypeID = leaveTypeID;
        this.toDate = toDate;
        this.toTime = toTime;
        this.userID = userID;
        this.channelName=channelName;
    }

    public int getAccountID() {
        return accountID;
    }

    /**
     * Every String getter turns null into "". When the object is written through its getters, an
     * unset field is stored as an empty string instead of being left out.
     */
    public String getApkID() {
        return apkID != null ? apkID : "";
    }

    public int getBusinessID() {
        return businessID;
    }
    public String getChannelName() {
        return channelName != null ? channelName : "";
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

    public float getLeaveHoursCount() {
        return leaveHoursCount;
    }

    public int getLeaveManagerID() {
        return leaveManagerID;
    }

    public String getLeaveManagerName() {
        return leaveManagerName != null ? leaveManagerName : "";
    }

    public String getLeaveNote() {
        return leaveNote != null ? leaveNote : "";
    }

    public int getLeaveType() {
        return leaveType;
    }

    public int getLeaveTypeID() {
        return leaveTypeID;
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

    /**
     * The is-prefixed getter and the setTimeIncluded setter form one boolean property for
     * bean-style mappers, so rename both together.
     */
    public boolean isTimeIncluded() {
        return isTimeIncluded;
    }

    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    public void setApkID(String apkID) {
        this.apkID = apkID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }
    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public void setLeaveHoursCount(float leaveHoursCount) {
        this.leaveHoursCount = leaveHoursCount;
    }

    public void setLeaveManagerID(int leaveManagerID) {
        this.leaveManagerID = leaveManagerID;
    }

    public void setLeaveManagerName(String leaveManagerName) {
        this.leaveManagerName = leaveManagerName;
    }

    public void setLeaveNote(String leaveNote) {
        this.leaveNote = leaveNote;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeID(int leaveTypeID) {
        this.leaveTypeID = leaveTypeID;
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
}
