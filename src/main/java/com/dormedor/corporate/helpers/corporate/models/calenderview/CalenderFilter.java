/*
 * Carries calendar query bounds and per-platform flags.
 */
package com.dormedor.corporate.helpers.corporate.models.calenderview;

public class CalenderFilter {
public Long location;
public Long eventType;
public Long startDate;
public Long endDate;
public boolean forWeb;
public boolean forApp;

    /**
     * Every Long field starts at 0L rather than null, and both flags start false.
     */
    public CalenderFilter() {
        this.location = 0L;
        this.eventType = 0L;
        this.startDate = 0L;
        this.endDate = 0L;
        this.forWeb = false;
        this.forApp = false;
    }
}
