/*
 * Holds one corporate user's ids, role, unit, location, department and phone numbers, along with a
 * department list and a list of leave approving manager strings. Gson fills these through the keys
 * on each field, or the twelve-argument constructor sets them. Reads go through getters that turn
 * null strings and lists into empty values, so callers can test with isEmpty instead of checking
 * for null. Int fields fall back to 0 when a key is absent. CorporateUserResponseModel wraps one
 * instance under "data".
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the corporate user record, with field keys given by the SerializedName annotations. Getters for
 * String and list fields never return null: they return an empty string or a new empty list
 * instead.
 */
public class CorporateUserModel {
    @SerializedName("UserID")
    private int userID;
    @SerializedName("ApprovingManagerID")
    private int approvingManagerID;
    @SerializedName("LineManagerID")
    private int lineManagerID;
    @SerializedName("RoleID")
    private int roleID;
    @SerializedName("RoleName")
    private String roleName;
    @SerializedName("UnitID")
    private int unitID;
    @SerializedName("UnitName")
    private String unitName;
    @SerializedName("LocationID")
    private int locationID;
    @SerializedName("DepartmentID")
    private int departmentID;
    @SerializedName("DepartmentName")
    private String departmentName;
    @SerializedName("CompanyMobileNumber")
    private String companyMobileNumber;
    @SerializedName("LandlineNumber")
    private String landlineNumber;

    /**
     * The parameterised constructor does not set managerLocationID or
     * attendanceApproveByLocationManager. They come only from parsing or their setters, and stay 0
     * otherwise.
     */
    @SerializedName("ManagerLocationID")
    private int managerLocationID;
    @SerializedName("AttendanceApproveByLocationManager")
    private int attendanceApproveByLocationManager;
    @SerializedName("DepartmentList")
    private ArrayList<DepartmentModel> departmentList;
    @SerializedName("LeaveApprovingManagers")
    private ArrayList<String> leaveApprovingManagers;
    /**
     * Leaves every int at 0 and every reference at null. CorporateUserResponseModel returns one of
     * these when no "data" was parsed, so its getters then yield 0, "" or empty lists.
     */
    public CorporateUserModel() {
    }

    /**
     * When departmentList is null, each call returns a new empty list that is not stored, so
     * adding to it changes nothing in the model; use setDepartmentList to attach a list. When the
     * field is set, the stored list itself is returned, so edits to it go into the model.
     */
    public ArrayList<DepartmentModel> getDepartmentList() {
        if (departmentList!=null){
            return departmentList;
        }
        return  new ArrayList<>();
    }

    /**
     * Same rule as getDepartmentList: a null field gives a fresh empty list that is not stored.
     */
    public ArrayList<String> getLeaveApprovingManagers() {
        if (leaveApprovingManagers!=null){
            return leaveApprovingManagers;
        }
        return new ArrayList<>();
    }

    /**
     * The arguments do not follow the field order. landlineNumber comes after unitName and before
     * departmentID, and locationID comes before companyMobileNumber, so swapping neighbours of the
     * same type still compiles. Both lists and the two manager location fields are left unset.
     */
    public CorporateUserModel(int userID, int approvingManagerID, int lineManagerID,
                              int roleID, String roleName, int unitID, String unitName, String landlineNumber
            , int departmentID, String departmentName, int locationID, String companyMobileNumber) {
        this.userID = userID;
        this.approvingManagerID = approvingManagerID;
        this.lineManagerID = lineManagerID;
        this.roleID = roleID;
        this.roleName = roleName;
        this.unitID = unitID;
        this.unitName = unitName;
        this.landlineNumber = landlineNumber;
        this.departmentID = departmentID;
        this.departmentName = departmentName;
        this.locationID = locationID;
        this.companyMobileNumber = companyMobileNumber;
    }

    public int getApprovingManagerID() {
        return approvingManagerID;
    }

    public int getAttendanceApproveByLocationManager() {
        return attendanceApproveByLocationManager;
    }

    /**
     * Returns "" rather than null when the key was absent, so to callers an empty string and a
     * missing value look the same.
     */
    public String getCompanyMobileNumber() {
        if (companyMobileNumber!=null){
            return companyMobileNumber;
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

    public String getLandlineNumber() {
        if (landlineNumber!=null){
            return landlineNumber;
        }
        return "";
    }

    public int getLineManagerID() {
        return lineManagerID;
    }

    public int getLocationID() {
        return locationID;
    }

    public int getManagerLocationID() {
        return managerLocationID;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getRoleName()
    {
        if (roleName!=null){
            return roleName;
        }
        return "";
    }

    public int getUnitID() {
        return unitID;
    }

    public String getUnitName() {
        if (unitName!=null){
            return unitName;
        }
        return "";
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Setters store values as given, including null, with no checks; the getters then map null
     * back to "" or an empty list.
     */
    public void setApprovingManagerID(int approvingManagerID) {
        this.approvingManagerID = approvingManagerID;
    }

    public void setAttendanceApproveByLocationManager(int attendanceApproveByLocationManager) {
        this.attendanceApproveByLocationManager = attendanceApproveByLocationManager;
    }

    public void setCompanyMobileNumber(String companyMobileNumber) {
        this.companyMobileNumber = companyMobileNumber;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public void setDepartmentList(ArrayList<DepartmentModel> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public void setLeaveApprovingManagers(ArrayList<String> leaveApprovingManagers) {
        this.leaveApprovingManagers = leaveApprovingManagers;
    }

    public void setLineManagerID(int lineManagerID) {
        this.lineManagerID = lineManagerID;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setManagerLocationID(int managerLocationID) {
        this.managerLocationID = managerLocationID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
