package com.dormedor.corporate.helpers.hrm.models;

import yb.c_2;

/**
 * One day of an employee's week schedule, with each field bound to its JSON key.
 */
public class EmployeeScheduleModel {
    
    
    @c_2("ID")
    private int id;
    
    @c_2("DayNumber")
    private int dayNumber;
    
    @c_2("IsWorking")
    private int isWorking;
    
    /**
     * Compared against the EMPLOYEE_WORKING_TYPE_RANGE ("Range") or EMPLOYEE_WORKING_TYPE_HOUR
     * ("Hours") values in ConstantHrm.
     */
    @c_2("HourType")
    private String hourType;
    
    @c_2("WorkingHours")
    private String workingHours;
    
    @c_2("TimeFrom")
    private String timeFrom;
    
    @c_2("TimeTo")
    private String timeTo;

    /**
     * The JSON "Break" value is taken as a number of minutes and may be fractional.
     */
    @c_2("Break")
    private double breakTimeInMinutes;
    
    @c_2("DeletedDate")
    private String deletedDate;



    public EmployeeScheduleModel() {
    }

    /**
     * Leaves id and breakTimeInMinutes at 0.
     */
    public EmployeeScheduleModel(int dayNumber, int isWorking, String hourType, String workingHours, String timeFrom, String timeTo, String deletedDate) {
        this.dayNumber = dayNumber;
        this.isWorking = isWorking;
        this.hourType = hourType;
        this.workingHours = workingHours;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.deletedDate = deletedDate;
    }

    public double getBreakTimeInMinutes() {
        return breakTimeInMinutes;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getHourType() {
        return hourType != null ? hourType : "";
    }

    public int getId() {
        return id;
    }

    public int getIsWorking() {
        return isWorking;
    }

    public String getTimeFrom() {
        return timeFrom != null ? timeFrom : "";
    }

    public String getTimeTo() {
        return timeTo != null ? timeTo : "";
    }

    public String getWorkingHours() {
        return workingHours != null ? workingHours : "";
    }

    public void setBreakTimeInMinutes(double breakTimeInMinutes) {
        this.breakTimeInMinutes = breakTimeInMinutes;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setHourType(String hourType) {
        this.hourType = hourType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsWorking(int isWorking) {
        this.isWorking = isWorking;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }
}
