/*
 * Bundles an employee's weekly schedule entries and holiday entries, read from the JSON keys
 * EmployeeWeekScheduleData and LeaveHolidayData.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EmployeeDetailModel {

    /**
     * Both getters return a fresh empty list when the field is null and do not store it, so edits
     * to that list are lost.
     */
    public ArrayList<EmployeeScheduleModel> getEmployeeScheduleList() {
        return employeeScheduleList != null ? employeeScheduleList : new ArrayList<>();
    }

    public ArrayList<HolidayModel> getHolidayList() {
        return holidayList != null ? holidayList : new ArrayList<>();
    }

    @SerializedName("EmployeeWeekScheduleData")
    private ArrayList<EmployeeScheduleModel> employeeScheduleList;

    @SerializedName("LeaveHolidayData")
    private ArrayList<HolidayModel> holidayList;

    public EmployeeDetailModel() {
    }

    /**
     * Stores the given lists as they are; a null argument is later masked by the getters.
     */
    public EmployeeDetailModel(ArrayList<EmployeeScheduleModel> employeeScheduleList, ArrayList<HolidayModel> holidayList) {
        this.employeeScheduleList = employeeScheduleList;
        this.holidayList = holidayList;
    }

    public void setEmployeeScheduleList(ArrayList<EmployeeScheduleModel> employeeScheduleList) {
        this.employeeScheduleList = employeeScheduleList;
    }

    public void setHolidayList(ArrayList<HolidayModel> holidayList) {
        this.holidayList = holidayList;
    }
}
