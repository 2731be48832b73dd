/*
 * Pairs the leave entries under LeaveApplicationData with the leave documents under
 * LeaveDocumentData from one JSON object.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LeaveApplicationModel {

    @SerializedName("LeaveApplicationData")
    private ArrayList<LeaveModel> leaveList;

    @SerializedName("LeaveDocumentData")
    private ArrayList<LeaveDocumentModel> leaveDocumentList;

    public LeaveApplicationModel() {
    }

    /**
     * Both getters return a new empty list for a null field without saving it, so items added to
     * that list are not kept.
     */
    public ArrayList<LeaveDocumentModel> getLeaveDocumentList() {
        return leaveDocumentList != null ? leaveDocumentList : new ArrayList<>();
    }

    public ArrayList<LeaveModel> getLeaveList() {
        return leaveList != null ? leaveList : new ArrayList<>();
    }

    /**
     * Takes the lists as given; null arguments are masked later by the getters.
     */
    public LeaveApplicationModel(ArrayList<LeaveModel> leaveList, ArrayList<LeaveDocumentModel> leaveDocumentList) {
        this.leaveList = leaveList;
        this.leaveDocumentList = leaveDocumentList;
    }

    public void setLeaveDocumentList(ArrayList<LeaveDocumentModel> leaveDocumentList) {
        this.leaveDocumentList = leaveDocumentList;
    }

    public void setLeaveList(ArrayList<LeaveModel> leaveList) {
        this.leaveList = leaveList;
    }
}
