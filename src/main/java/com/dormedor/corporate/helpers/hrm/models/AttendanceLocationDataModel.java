/*
 * Wraps the "units" array of a location response as a list of AttendanceLocationModel, and the
 * getter returns an empty list when the key is missing or null.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AttendanceLocationDataModel {

    @SerializedName("units")
    private ArrayList<AttendanceLocationModel> attendanceLocationList;


    public AttendanceLocationDataModel() {
    }

    /**
     * Get Attendance Location List
     * @return ArrayList<AttendanceLocationModel>
     */
    public ArrayList<AttendanceLocationModel> getAttendanceLocationList() {
        // The fallback list is new on each call and is not kept, so additions to it do not
        // persist.
        return attendanceLocationList != null ? attendanceLocationList : new ArrayList<>();
    }

    /**
     * Constructor
     * @param attendanceLocationList
     */
    public AttendanceLocationDataModel(ArrayList<AttendanceLocationModel> attendanceLocationList) {
        this.attendanceLocationList = attendanceLocationList;
    }

    /**
     * Set Attendance Location List
     * @param attendanceLocationList
     */
    public void setAttendanceLocationList(ArrayList<AttendanceLocationModel> attendanceLocationList) {
        this.attendanceLocationList = attendanceLocationList;
    }

}
