package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import yb.c_2;

public class AttendanceDataModel
{
    @c_2("attendanceMarked")
    private ArrayList<AttendanceModel> attendanceList;

    @c_2("attendanceMarkedDetails")
    private ArrayList<AttendanceDetailModel> attendanceDetailList;

    public AttendanceDataModel() {
    }

    public ArrayList<AttendanceDetailModel> getAttendanceDetailList() {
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
