/*
 * Describes a holiday read from JSON, given either by Date and Month number strings when
 * recurring, or by StartDate and an optional EndDate otherwise. daysUntil and getDateField turn
 * Date and Month into a Calendar in the current year, while getHolidayMonth takes the month from
 * Month or from StartDate depending on IsRecurring. Number getters return -1 for missing strings,
 * and string getters return empty strings for null.
 */
package com.dormedor.corporate.helpers.hrm.models;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.holiday.HolidayUtils;

import com.google.gson.annotations.SerializedName;

public class HolidayModel {


    @SerializedName("HolidayID")
    private int holidayID;

    @SerializedName("EventName")
    private String eventName;

    @SerializedName("IsOff")
    private int isOff;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("IsRecurring")
    private int isRecurring;

    @SerializedName("Date")
    private String date;

    @SerializedName("IsHalfDay")
    private int issHalfDay;

    @SerializedName("Month")
    private String month;

    @SerializedName("TimeFrom")
    private String timeFrom;

    @SerializedName("TimeTo")
    private String timeTo;

    @SerializedName("DeletedDate")
    private String deletedDate;

    public HolidayModel() {
    }

    /**
     * Starts from now, so the year and time of day are today's; Month is one-based in JSON but
     * Calendar months are zero-based, so Month 3 becomes index 2, March. The count itself comes
     * from HolidayUtils.daysUntil.
     */
    public int daysUntil() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, getDate());
        calendar.set(Calendar.MONTH, (getMonth() - 1));

        return HolidayUtils.daysUntil(calendar);
    }

    /**
     * Returns -1 for a null or empty Date; a non-numeric string makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public int getDate() {
        if (date != null && !date.isEmpty()) {
            return Integer.parseInt(date);
        }
        return -1;
    }

    /**
     * Builds the same Calendar as daysUntil; a missing Date or Month gives -1, which the default
     * lenient Calendar rolls back into an earlier month or year instead of rejecting.
     */
    public Calendar getDateField() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, getDate());
        calendar.set(Calendar.MONTH, (getMonth() - 1));
        return calendar;
    }

    /**
     * An empty or null EndDate falls back to StartDate, which may itself be empty.
     */
    public String getEndDate() {
        if (endDate != null && endDate.length() > 0) {
            return endDate;
        }
        return getStartDate();
    }

    /**
     * Returns a zero-based month: for recurring holidays Month minus one, so Month 12 gives 11;
     * otherwise the MM part of a yyyy-MM-dd StartDate, so MM 07 gives 6.
     */
    public int getHolidayMonth() {

        if (isRecurring == 1) {
            // There is no null check on this path, so a recurring holiday needs a numeric Month or
            // parseInt throws.
            return Integer.parseInt(month) - 1;
        }

        int holidayMonth = -1;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(getStartDate()));
            holidayMonth = calendar.get(Calendar.MONTH);
        } catch (Exception e) {
        }

        return holidayMonth;
    }

    public int getMonth() {
        if (month != null && month.length() > 0) {
            return Integer.parseInt(month);
        }
        return -1;
    }

    /**
     * Leaves isRecurring, issHalfDay, date and month unset, so holidays built this way take the
     * StartDate path in getHolidayMonth.
     */
    public HolidayModel(int holidayID, String eventName, int isOff, String startDate, String endDate, String timeFrom, String timeTo, String deletedDate) {
        this.holidayID = holidayID;
        this.eventName = eventName;
        this.isOff = isOff;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.deletedDate = deletedDate;
    }

    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    public String getEventName() {
        return eventName != null ? eventName : "";

    }

    public int getHolidayID() {
        return holidayID;
    }

    public int getIsOff() {
        return isOff;
    }

    public int getIsRecurring() {
        return isRecurring;
    }

    public int getIssHalfDay() {
        return issHalfDay;
    }

    public String getStartDate() {
        return startDate != null ? startDate : "";
    }

    public String getTimeFrom() {
        return timeFrom != null ? timeFrom : "";
    }

    public String getTimeTo() {
        return timeTo != null ? timeTo : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setHolidayID(int holidayID) {
        this.holidayID = holidayID;
    }

    public void setIsOff(int isOff) {
        this.isOff = isOff;
    }

    public void setIsRecurring(int isRecurring) {
        this.isRecurring = isRecurring;
    }

    public void setIssHalfDay(int issHalfDay) {
        this.issHalfDay = issHalfDay;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }
}
