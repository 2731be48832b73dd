/*
 * Links one user to one unit with an employment type id, each read by Gson from its JSON key, plus
 * a deleted date. The field unitUserID is bound to the key UserID, so it carries the value sent as
 * UserID despite its name.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class UnitUserModel {

    /**
     * Missing keys leave these ints at 0 after Gson reads.
     */
    @SerializedName(value = "UserID")
    private int unitUserID;
    @SerializedName(value = "EmploymentTypeID")
    private int employmentTypeID;
    @SerializedName(value = "UnitID")
    private int unitID;
    @SerializedName(value = "DeletedDate")
    private String deletedDate;

    public UnitUserModel(int unitUserID, int employmentTypeID, int unitID, String deletedDate) {
        this.unitUserID = unitUserID;
        this.employmentTypeID = employmentTypeID;
        this.unitID = unitID;
        this.deletedDate = deletedDate;
    }

    public UnitUserModel() {
    }

    /**
     * Returns "" for a null deleted date, so callers test for the empty string, not null.
     */
    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getEmploymentTypeID() {
        return employmentTypeID;
    }

    public int getUnitID() {
        return unitID;
    }

    public int getUnitUserID() {
        return unitUserID;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEmploymentTypeID(int employmentTypeID) {
        this.employmentTypeID = employmentTypeID;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public void setUnitUserID(int unitUserID) {
        this.unitUserID = unitUserID;
    }
}
