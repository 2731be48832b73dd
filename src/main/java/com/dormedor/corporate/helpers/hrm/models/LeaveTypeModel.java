/*
 * Holds one leave type as read from JSON by Gson, with @SerializedName tying each field to its
 * payload key, plus a few client-side fields (selection flag, balance-exceedance flag, attached
 * stats) that carry no annotation. Yes/no settings arrive as ints rather than booleans. The only
 * derived value is canIRequestUnlimited, which reads the balance flag. The getters for the two
 * strings and the stats object never return null: they substitute an empty string or a fresh
 * LeaveStatsModel, so screens can read them without null checks.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * This model class contains all information regarding Leave Type
 */
public class LeaveTypeModel implements Serializable {
    @SerializedName("LeaveTypeID")
    private int leaveTypeID;

    /**
     * Stays null when the key is absent or null in the payload; getDeletedDate turns that into an
     * empty string.
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    @SerializedName("LeaveType")
    private int leaveType;

    @SerializedName("LeaveTypeName")
    private String leaveTypeName;

    /**
     * Counts such as this one are floats, so fractional values like 0.5 deserialize without loss.
     */
    @SerializedName("AnnualAllowedLeavesBalance")
    private float annualAllowedLeavesBalance;

    /**
     * An int flag rather than a boolean, and the full constructor does not set it, so it is 0
     * unless the payload or setIsTimeIncluded fills it.
     */
    @SerializedName("IsTimeIncluded")
    private int isTimeIncluded;

    /**
     * Zero here makes canIRequestUnlimited return true; any other value, not only 1, counts as
     * having balances.
     */
    @SerializedName("IsLeaveHasBalances")
    private int isLeaveHasBalances;

    @SerializedName("IsPaid")
    private int isPaid;

    @SerializedName("LeavePaidDays")
    private float leavePaidDays;

    @SerializedName("Leave")
    private float leave;

    @SerializedName("AccruedLeaves")
    private float accruedLeaves;

    @SerializedName("AccruedDays")
    private float accruedDays;

    @SerializedName("IsDocumentRequired")
    private int isDocumentRequired;

    @SerializedName("IsTransferable")
    private int isTransferable;

    /**
     * The JSON key is spelled MaxTransferrableLeaves while the field and accessors use
     * maxTransferable; the key must keep matching the payload, so renaming the field must leave
     * the annotation as it is.
     */
    @SerializedName("MaxTransferrableLeaves")
    private float maxTransferableLeaves;

    @SerializedName("BonusLeaves")
    private float bonusLeaves;

    @SerializedName("BonusLeavesRequiredYear")
    private float bonusLeavesRequiredYear;

    /**
     * Like isTimeIncluded, this is not set by the full constructor and defaults to 0.
     */
    @SerializedName("IsApplicableWithEmploymentType")
    private int isApplicableWithEmploymentType;

    private boolean isSelected;
    /**
     * The capitalized field name is its own JSON key under Gson's default naming, so renaming it
     * changes which payload key fills it.
     */
    private int AllowBalanceExceedance;

    /**
     * Not annotated; it is attached through setLeaveStatsModel and read through a getter that
     * never returns null.
     */
    private LeaveStatsModel leaveStatsModel;

    public LeaveStatsModel getLeaveStatsModel() {
        // The fallback object is created on each call and is not stored, so changes made to it are
        // lost; call setLeaveStatsModel to keep an instance.
        return leaveStatsModel != null ? leaveStatsModel : new LeaveStatsModel();
    }

    public void setLeaveStatsModel(LeaveStatsModel leaveStatsModel) {
        this.leaveStatsModel = leaveStatsModel;
    }

    /**
     * Gson uses this constructor to create the object, then fills the fields by reflection, so
     * absent keys keep Java defaults.
     */
    public LeaveTypeModel() {
    }

    /**
     * Sets every payload field except isTimeIncluded and isApplicableWithEmploymentType; those
     * two, AllowBalanceExceedance, the selection flag and the stats object keep their defaults of
     * 0, false and null.
     */
    public LeaveTypeModel(int leaveTypeID, int leaveType, String leaveTypeName, float annualAllowedLeavesBalance,
                          int isLeaveHasBalances, int isPaid, float leavePaidDays,
                          float leave, float accruedLeaves, float accruedDays, int isDocumentRequired,
                          int isTransferable, float maxTransferableLeaves, float bonusLeaves,
                          float bonusLeavesRequiredYear, String deletedDate) {
        this.leaveTypeID = leaveTypeID;
        this.leaveType = leaveType;
        this.leaveTypeName = leaveTypeName;
        this.annualAllowedLeavesBalance = annualAllowedLeavesBalance;
        this.isLeaveHasBalances = isLeaveHasBalances;
        this.isPaid = isPaid;
        this.leavePaidDays = leavePaidDays;
        this.leave = leave;
        this.accruedLeaves = accruedLeaves;
        this.accruedDays = accruedDays;
        this.isDocumentRequired = isDocumentRequired;
        this.isTransferable = isTransferable;
        this.maxTransferableLeaves = maxTransferableLeaves;
        this.bonusLeaves = bonusLeaves;
        this.bonusLeavesRequiredYear = bonusLeavesRequiredYear;
        this.deletedDate = deletedDate;
    }

    public boolean canIRequestUnlimited() {
        // Example: a payload with IsLeaveHasBalances 0 returns true, while 1 or 2 returns false.
        return isLeaveHasBalances == 0;
    }

    public float getAccruedDays() {
        return accruedDays;
    }

    public float getAccruedLeaves() {
        return accruedLeaves;
    }

    public int getAllowBalanceExceedance() {
        return AllowBalanceExceedance;
    }

    public float getAnnualAllowedLeavesBalance() {
        return annualAllowedLeavesBalance;
    }

    public float getBonusLeaves() {
        return bonusLeaves;
    }

    public float getBonusLeavesRequiredYear() {
        return bonusLeavesRequiredYear;
    }

    public String getDeletedDate() {
        // A null value, whether from an absent or a null key, becomes an empty string, so callers
        // test isEmpty() rather than null.
        return deletedDate != null ? deletedDate : "";
    }

    public int getIsApplicableWithEmploymentType() {
        return isApplicableWithEmploymentType;
    }

    public int getIsDocumentRequired() {
        return isDocumentRequired;
    }

    public int getIsLeaveHasBalances() {
        return isLeaveHasBalances;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getIsTimeIncluded() {
        return isTimeIncluded;
    }

    public int getIsTransferable() {
        return isTransferable;
    }

    public float getLeave() {
        return leave;
    }

    public float getLeavePaidDays() {
        return leavePaidDays;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public int getLeaveTypeID() {
        return leaveTypeID;
    }

    public String getLeaveTypeName() {
        // Follows the same null-to-empty rule as getDeletedDate, so a type without a name shows as
        // blank text.
        return leaveTypeName != null ? leaveTypeName : "";
    }

    public float getMaxTransferableLeaves() {
        return maxTransferableLeaves;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccruedDays(float accruedDays) {
        this.accruedDays = accruedDays;
    }

    public void setAccruedLeaves(float accruedLeaves) {
        this.accruedLeaves = accruedLeaves;
    }

    public void setAllowBalanceExceedance(int allowBalanceExceedance) {
        AllowBalanceExceedance = allowBalanceExceedance;
    }

    public void setAnnualAllowedLeavesBalance(float annualAllowedLeavesBalance) {
        this.annualAllowedLeavesBalance = annualAllowedLeavesBalance;
    }

    public void setBonusLeaves(float bonusLeaves) {
        this.bonusLeaves = bonusLeaves;
    }

    public void setBonusLeavesRequiredYear(float bonusLeavesRequiredYear) {
        this.bonusLeavesRequiredYear = bonusLeavesRequiredYear;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setIsApplicableWithEmploymentType(int isApplicableWithEmploymentType) {
        this.isApplicableWithEmploymentType = isApplicableWithEmploymentType;
    }

    public void setIsDocumentRequired(int isDocumentRequired) {
        this.isDocumentRequired = isDocumentRequired;
    }

    public void setIsLeaveHasBalances(int isLeaveHasBalances) {
        this.isLeaveHasBalances = isLeaveHasBalances;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsTimeIncluded(int isTimeIncluded) {
        this.isTimeIncluded = isTimeIncluded;
    }

    public void setIsTransferable(int isTransferable) {
        this.isTransferable = isTransferable;
    }

    public void setLeave(float leave) {
        this.leave = leave;
    }

    public void setLeavePaidDays(float leavePaidDays) {
        this.leavePaidDays = leavePaidDays;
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

    /**
     * The parameter spelling differs from the field's; it assigns maxTransferableLeaves, which is
     * the value read under MaxTransferrableLeaves.
     */
    public void setMaxTransferableLeaves(float maxTransferrableLeaves) {
        this.maxTransferableLeaves = maxTransferrableLeaves;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
