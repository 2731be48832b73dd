/*
 * Describes one day's entry in an employee's weekly schedule as read from JSON: which day, whether
 * it is worked, the hour type, working hours, time window, break and deletion date. String getters
 * return an empty string instead of null.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class EmployeeScheduleModel {
    
    
    @SerializedName("ID")
    private int id;
    
    @SerializedName("DayNumber")
    private int dayNumber;
    
    /**
     * An int flag as sent in JSON, not converted to a boolean.
     */
    @SerializedName("IsWorking")
    private int isWorking;
    
    @SerializedName("HourType")
    private String hourType;
    
    /**
     * Hours and times are kept as the raw strings from JSON; nothing in this class parses them.
     */
    @SerializedName("WorkingHours")
    private String workingHours;
    
    @SerializedName("TimeFrom")
    private String timeFrom;
    
    @SerializedName("TimeTo")
    private String timeTo;

    /**
     * Read from the JSON key Break into a double, so fractional values are kept.
     */
    @SerializedName("Break")
    private double breakTimeInMinutes;
    
    @SerializedName("DeletedDate")
    private String deletedDate;



    public EmployeeScheduleModel() {
    }

    /**
     * Does not set id or the break value, which stay at 0 unless set through their setters.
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

    /**
     * Empty string when the JSON had no HourType, so the result can be compared with equals
     * without a null check.
     */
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
