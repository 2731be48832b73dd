/*
 * Models a response whose JSON "data" object Gson maps onto UserWorkSummaryData, where each field
 * takes the capitalised JSON key named in its annotation. One constructor passes a code, status
 * and callback up to BaseResponse for parsed or failed calls. The other wraps data that is already
 * in hand as a successful 200 "OK" response with no callback. The inner class carries the summary
 * figures and turns the actual-worked and break values into display strings.
 */
package com.dormedor.corporate.helpers.hrm.models.attendance;

import app.hrm.HrmUtils;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class WorkSummaryResponseModel extends BaseResponse {

    @SerializedName("data")
    private UserWorkSummaryData data;

    public WorkSummaryResponseModel(int code, String status, ResponseCallback callback) {
        super(code, status, callback);
    }

    /**
     * Builds a response around data the caller already has; the null callback means nothing is
     * notified through BaseResponse.
     */
    public WorkSummaryResponseModel(UserWorkSummaryData data){
        super(200,"OK",null);
        this.data = data;
    }

    public UserWorkSummaryData getData() {
        return this.data;
    }

    public void setData(UserWorkSummaryData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing WorkSummaryResponseModel
     * under Java's rules.
     */
    public class UserWorkSummaryData {
        @SerializedName("ActualWorked")
        private double actualWorked;
        @SerializedName("Overtime")
        private double overtime;
        @SerializedName("TotalPlanned")
        private double totalPlanned;
        /**
         * Unlike the other numeric fields, this one is a boxed Double, so it stays null when the
         * JSON has no "ActualvsPlanned" key.
         */
        @SerializedName("ActualvsPlanned")
        private Double actualvsPlanned;
        @SerializedName("Normal")
        private double normal;
        @SerializedName("Leave")
        private double leave;
        @SerializedName("Break")
        private double breakTime;
        @SerializedName("UserID")
        private int userID;
        @SerializedName("Actual")
        private double actual;

        public UserWorkSummaryData() {

        }

        public double getActual() {
            return this.actual;
        }

        public double getActualWorked() {
            return this.actualWorked;
        }

        /**
         * Unboxes the Double field, so this throws NullPointerException when the key was absent
         * and setActualvsPlanned was never called.
         */
        public double getActualvsPlanned() {
            return this.actualvsPlanned;
        }

        public double getBreakTime() {
            return this.breakTime;
        }

        /**
         * Uses HrmUtils.formatHoursMinutes, not the formatMinutesAsHours helper that WorkTimeModel
         * uses, so the two classes may render the same number differently.
         */
        public String getFormattedBreakString() {
            return HrmUtils.formatHoursMinutes(this.breakTime);
        }

        /**
         * Formats the ActualWorked figure with the same helper as the break string, so both
         * display in one style.
         */
        public String getFormattedStringActualWorked() {
            return HrmUtils.formatHoursMinutes(this.actualWorked);
        }

        public double getLeave() {
            return this.leave;
        }

        public double getNormal() {
            return this.normal;
        }

        public double getOvertime() {
            return this.overtime;
        }

        public double getTotalPlanned() {
            return this.totalPlanned;
        }

        public int getUserID() {
            return this.userID;
        }

        public void setActual(double actual) {
            this.actual = actual;
        }

        public void setActualWorked(double actualWorked) {
            this.actualWorked = actualWorked;
        }

        public void setActualvsPlanned(double actualvsPlanned) {
            this.actualvsPlanned = actualvsPlanned;
        }

        public void setBreakTime(double breakTime) {
            this.breakTime = breakTime;
        }

        public void setLeave(double leave) {
            this.leave = leave;
        }

        public void setNormal(double normal) {
            this.normal = normal;
        }

        public void setOvertime(double overtime) {
            this.overtime = overtime;
        }

        public void setTotalPlanned(double totalPlanned) {
            this.totalPlanned = totalPlanned;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }
    }
}
