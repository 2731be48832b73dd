/*
 * A plain holder: the grouping code sets the month id and display name once, and the holiday list
 * is created empty and filled through its getter.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.util.ArrayList;

/**
 * The holidays of one calendar month (month id 0 to 11, like Calendar.MONTH), as grouped by
 * HolidayUtils.groupHolidaysByMonth.
 */
public class MonthHolidays {
    private int monthID;
    private String monthName;
    private final ArrayList<HolidayModel> holidayList = new ArrayList<>();

    public void setMonthID(int monthID) {
        this.monthID = monthID;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthName() {
        return monthName;
    }

    public ArrayList<HolidayModel> getHolidayList() {
        return holidayList;
    }
}
