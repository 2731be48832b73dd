/*
 * Holds one user's leave balance for one leave type and year, decoded by Gson from PascalCase
 * keys, with "ID" mapped to leaveStatsID. The allowed, approved and remaining counts are stored as
 * sent; nothing here computes one from the others.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LeaveStatsModel implements Serializable {

    @SerializedName("ID")
    private int leaveStatsID;
    @SerializedName("LeaveTypeID")
    private int leaveTypeID;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("Year")
    private int year;
    /**
     * Floats allow fractional balances, such as 12.5 allowed, 3.5 approved and 9 remaining.
     * Setting approvedLeaves does not change remainingLeaves, so code that edits one must update
     * the other itself.
     */
    @SerializedName("AllowedLeaves")
    private float allowedLeaves;
    @SerializedName("ApprovedLeaves")
    private float approvedLeaves;
    @SerializedName("RemainingLeaves")
    private float remainingLeaves;
    @SerializedName("DeletedDate")
    private String deletedDate;

    public LeaveStatsModel() {
    }

    /**
     * Parameters follow field order. The three float counts sit side by side, so passing the
     * approved count where the allowed count belongs compiles but swaps the balances.
     */
    public LeaveStatsModel(int leaveStatsID, int leaveTypeID, int userID, int year, float allowedLeaves, float approvedLeaves, float remainingLeaves, String deletedDate) {
        this.leaveStatsID = leaveStatsID;
        this.leaveTypeID = leaveTypeID;
        this.userID = userID;
        this.year = year;
        this.allowedLeaves = allowedLeaves;
        this.approvedLeaves = approvedLeaves;
        this.remainingLeaves = remainingLeaves;
        this.deletedDate = deletedDate;
    }

    public float getAllowedLeaves() {
        return allowedLeaves;
    }

    public float getApprovedLeaves() {
        return approvedLeaves;
    }

    /**
     * Returns "" for null. The int and float getters have no null case and read 0 when the key was
     * absent.
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public int getLeaveStatsID() {
        return leaveStatsID;
    }

    public int getLeaveTypeID() {
        return leaveTypeID;
    }

    public float getRemainingLeaves() {
        return remainingLeaves;
    }

    public int getUserID() {
        return userID;
    }

    public int getYear() {
        return year;
    }

    public void setAllowedLeaves(float allowedLeaves) {
        this.allowedLeaves = allowedLeaves;
    }

    public void setApprovedLeaves(float approvedLeaves) {
        this.approvedLeaves = approvedLeaves;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setLeaveStatsID(int leaveStatsID) {
        this.leaveStatsID = leaveStatsID;
    }

    public void setLeaveTypeID(int leaveTypeID) {
        this.leaveTypeID = leaveTypeID;
    }

    public void setRemainingLeaves(float remainingLeaves) {
        this.remainingLeaves = remainingLeaves;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
