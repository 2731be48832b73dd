/*
 * Carries a shift list response: the "data" array becomes Shift objects whose public fields are
 * read directly, alongside a few unannotated display fields (selection, duration, formatted time)
 * that Gson keys by their field names.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftResponseModel extends BaseResponse {
    /**
     * Only a three-argument constructor exists, so when Gson builds this object without an
     * instance creator the initializer does not run, and a missing "data" key leaves shifts null.
     */
    @SerializedName("data")
    public ArrayList<Shift> shifts = new ArrayList<>();

    public ShiftResponseModel(int status, String message, ResponseCallback responseCallback) {
        super(status, message, responseCallback);
    }

    public static class Shift{
        public boolean isSelected=false;
        @SerializedName("UnitName")
        public String locationName;
        public String shiftDuration;
        public String formattedtime;

        @SerializedName("DeletedDate")
        public String deletedDate;

        @SerializedName("IsPublished")
        public int IsPublished;



        @Expose
        @SerializedName("ShiftID")
        public int shiftid;
        @Expose
        @SerializedName("Date")
        public String date;
        @Expose
        @SerializedName("ShiftNumber")
        public int shiftnumber;
        @Expose
        @SerializedName("LocationID")
        public int locationid;
        @Expose
        @SerializedName("UserID")
        public int userid;
        @Expose
        @SerializedName("StartTime")
        public String starttime;
        @Expose
        @SerializedName("EndTime")
        public String endtime;
        @Expose
        @SerializedName("RoleID")
        public int roleid;
        /**
         * Read from BreakDuration into a double; this class does no unit conversion, so the value
         * is exactly what the payload sends.
         */
        @SerializedName("BreakDuration")
        private double shiftBreakInMinutes;

        public double getShiftBreakInMinutes() {
            return shiftBreakInMinutes;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setShiftBreakInMinutes(double shiftBreakInMinutes) {
            this.shiftBreakInMinutes = shiftBreakInMinutes;
        }
    }
}
