/*
 * Holds a work time and a break duration as nullable Doubles and renders each through
 * HrmUtils.formatMinutesAsHours, or as "--:--" while the value is still null.
 */
package com.dormedor.corporate.helpers.hrm.models;

import app.hrm.HrmUtils;

public class WorkTimeModel {
    private Double workTime = null;
    private Double breakDuration = null;

    public WorkTimeModel() {

    }

    public Double getBreakDuration() {
        return this.breakDuration;
    }

    public String getBreakDurationFormatted() {
        return this.breakDuration == null ? "--:--" : HrmUtils.formatMinutesAsHours(this.breakDuration);
    }

    public String getTotalTimeWorkedFormatted() {
        return this.workTime == null ? "--:--" : HrmUtils.formatMinutesAsHours(this.workTime);
    }

    /**
     * Unboxes workTime, so calling this before setWorkTime has stored a non-null value throws
     * NullPointerException.
     */
    public double getWorkTime() {
        return this.workTime;
    }

    public void setBreakDuration(Double breakDuration) {
        this.breakDuration = breakDuration;
    }

    public void setWorkTime(Double workTime) {
        this.workTime = workTime;
    }
}
