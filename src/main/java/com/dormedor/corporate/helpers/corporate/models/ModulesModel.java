/*
 * Holds one module entry that Gson can fill from JSON through the SerializedName keys, while the
 * selection, progress, resource, bottom bar and local order values are set from code. The string
 * getters turn a null name or short code into an empty string, so callers can use the result
 * directly. An object comes either from the no-arg constructor, followed by setters or
 * deserialization, or from one of two constructors whose argument orders differ.
 */
package com.dormedor.corporate.helpers.corporate.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data holder for one module entry. Fields marked with SerializedName carry the key name they are bound to;
 * the unmarked fields (selection, progress, resource, bottom bar, local order) are filled only
 * through setters or constructors.
 */
public class ModulesModel {

    /**
     * The JSON key differs from the field name, so renaming the field keeps deserialization
     * working, but editing the key string does not.
     */
    @SerializedName("FunctionIDCorporate")
    private int moduleID;
    @SerializedName("FunctionName")
    private String moduleName;
    @SerializedName("module_short_code")
    private String moduleShortCode;
    @SerializedName("module_status")
    private boolean moduleStatus;
    @SerializedName("sequence_number")
    private int sequenceNo;
    @SerializedName("RoleID")
    private int roleID;
    private boolean isSelected;
    private int progressPercent;
    private int resourceID;
    /**
     * This is stored as an int rather than a boolean, and no setter or constructor limits it to
     * particular values.
     */
    private int isBottomBarEnabled;
    private int localOrder;

    public int getIsBottomBarEnabled() {
        return isBottomBarEnabled;
    }

    public int getLocalOrder() {
        return localOrder;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getModuleName() {
        // A missing FunctionName key leaves the field null, and in that case this returns ""
        // instead.
        return moduleName != null ? moduleName : "";
    }

    public String getModuleShortCode() {
        return moduleShortCode != null ? moduleShortCode : "";
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public int getResourceID() {
        return resourceID;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public boolean isModuleStatus() {
        return moduleStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsBottomBarEnabled(int isBottomBarEnabled) {
        this.isBottomBarEnabled = isBottomBarEnabled;
    }

    public void setLocalOrder(int localOrder) {
        this.localOrder = localOrder;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleShortCode(String moduleShortCode) {
        this.moduleShortCode = moduleShortCode;
    }

    public void setModuleStatus(boolean moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Here sequenceNo is the second argument, while the ten-argument constructor takes it fifth;
     * roleID, isSelected, progressPercent, isBottomBarEnabled and localOrder keep their defaults
     * of 0 or false.
     */
    public ModulesModel(int moduleID, int sequenceNo, String moduleName, String moduleShortCode, boolean moduleStatus, int resourceID)
    {
        this.moduleID = moduleID;
        this.sequenceNo = sequenceNo;
        this.moduleName = moduleName;
        this.moduleShortCode = moduleShortCode;
        this.moduleStatus = moduleStatus;
        this.resourceID = resourceID;
    }

    /**
     * Sets every field except localOrder, which stays 0 until setLocalOrder is called.
     */
    public ModulesModel(int moduleID, String moduleName, String moduleShortCode, boolean moduleStatus, int sequenceNo, int roleID,
    boolean isSelected, int progressPercent, int resourceID, int isBottomBarEnabled)
    {
        this.moduleID = moduleID;
        this.moduleName = moduleName;
        this.moduleShortCode = moduleShortCode;
        this.moduleStatus = moduleStatus;
        this.sequenceNo = sequenceNo;
        this.roleID = roleID;
        this.isSelected = isSelected;
        this.progressPercent = progressPercent;
        this.resourceID = resourceID;
        this.isBottomBarEnabled = isBottomBarEnabled;
    }

    public ModulesModel() {
    }
}
