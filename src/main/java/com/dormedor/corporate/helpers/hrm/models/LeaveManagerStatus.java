/*
 * Records one manager's decision on a leave: the manager's ID, name and a numeric status.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.io.Serializable;

/**
 * Must be Serializable because LeaveModel, itself Serializable, keeps a list of these. Serializing
 * a LeaveModel needs every element of that list to be serializable too.
 */
public class LeaveManagerStatus implements Serializable {

    private int leaveManagerID;
    private String leaveManagerName;
    private int leaveStatus;

    public LeaveManagerStatus() {
    }

    public LeaveManagerStatus(int leaveManagerID, String leaveManagerName, int leaveStatus) {
        this.leaveManagerID = leaveManagerID;
        this.leaveManagerName = leaveManagerName;
        this.leaveStatus = leaveStatus;
    }

    public int getLeaveManagerID() {
        return leaveManagerID;
    }

    /**
     * A null name comes back as "", so display code needs no null check.
     */
    public String getLeaveManagerName() {
        return leaveManagerName != null ? leaveManagerName : "";
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveManagerID(int leaveManagerID) {
        this.leaveManagerID = leaveManagerID;
    }

    public void setLeaveManagerName(String leaveManagerName) {
        this.leaveManagerName = leaveManagerName;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }
}
