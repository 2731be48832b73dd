/*
 * One department entry, with an int id, a name and a deletedDate string, as held in
 * CorporateUserModel's department list; its getters replace null strings with "".
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

public class DepartmentModel {
    @SerializedName("DepartmentID")
    private int departmentID;
    @SerializedName("DepartmentName")
    private String departmentName;
    @SerializedName("DeletedDate")
    private String deletedDate;

    public DepartmentModel() {
    }

    /**
     * deletedDate is stored as the raw string given, with no date parsing.
     */
    public DepartmentModel(int departmentID, String departmentName, String deletedDate) {
        this.departmentID = departmentID;
        this.departmentName = departmentName;
        this.deletedDate = deletedDate;
    }

    /**
     * An empty result means the key was absent, null or empty, so callers cannot tell these cases
     * apart here.
     */
    public String getDeletedDate() {
        if (deletedDate!=null){
            return deletedDate;
        }
        return "";
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public String getDepartmentName() {
        if (departmentName!=null){
            return departmentName;
        }
        return "";
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
