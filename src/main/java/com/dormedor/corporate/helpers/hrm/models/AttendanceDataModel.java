/*
 * Holds the two lists of an attendance payload: "attendanceMarked" entries as AttendanceModel and
 * "attendanceMarkedDetails" entries as AttendanceDetailModel. Both getters return an empty list
 * when the key is missing, so callers can iterate without null checks.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AttendanceDataModel
{
    @SerializedName("attendanceMarked")
    private ArrayList<AttendanceModel> attendanceList;

    @SerializedName("attendanceMarkedDetails")
    private ArrayList<AttendanceDetailModel> attendanceDetailList;

    public AttendanceDataModel() {
    }

    public ArrayList<AttendanceDetailModel> getAttendanceDetailList() {
        // The empty list is created on each call and never stored, so use the setter to keep any
        // entries added.
        return attendanceDetailList != null ? attendanceDetailList : new ArrayList<>();
    }

    public ArrayList<AttendanceModel> getAttendanceList() {
        return attendanceList != null ? attendanceList : new ArrayList<>();
    }

    public AttendanceDataModel(ArrayList<AttendanceModel> attendanceList, ArrayList<AttendanceDetailModel> attendanceDetailList) {
        this.attendanceList = attendanceList;
        this.attendanceDetailList = attendanceDetailList;
    }

    public void setAttendanceDetailList(ArrayList<AttendanceDetailModel> attendanceDetailList) {
        this.attendanceDetailList = attendanceDetailList;
    }

    public void setAttendanceList(ArrayList<AttendanceModel> attendanceList) {
        this.attendanceList = attendanceList;
    }
}
