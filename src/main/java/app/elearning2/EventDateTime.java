/*
 * Holds one date-time slot of an event, filled from JSON by Gson. Every String getter returns an
 * empty string instead of null, so callers can compare or display values without null checks.
 * Numeric and boolean fields fall back to 0 or false when their key is absent. The four fields
 * without @SerializedName are matched by their Java field names under Gson's default naming.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class EventDateTime {

    @SerializedName("EventDateTimeID")
    private int eventDateTimeId;

    private long sortIndex;

    /**
     * The ordering key EventTimeComparator reads, either from the first slot of an event or from
     * its first primary slot.
     */
    private long sortTime;

    private boolean flagged;

    @SerializedName("EventID")
    private int eventId;

    /**
     * Marks the slot EventTimeComparator prefers over the first slot when its flag is set; when
     * several are primary, the earliest in the list wins.
     */
    private boolean primary;

    @SerializedName("EventEndDate")
    private String eventEndDate;

    @SerializedName("EventEndTime")
    private String eventEndTime;

    @SerializedName("EventStartDate")
    private String eventStartDate;

    @SerializedName("EventStartTime")
    private String eventStartTime;

    @SerializedName("DeletedDate")
    private String deletedDate;

    public String getDeletedDate() {
        // A deletedDate that was never set or was set to null reads back as "", so an empty string
        // means "no deleted date".
        return this.deletedDate != null ? this.deletedDate : "";
    }

    public int getEventDateTimeId() {
        return eventDateTimeId;
    }

    public String getEndDate() {
        return eventEndDate != null ? eventEndDate : "";
    }

    public long getSortIndex() {
        return sortIndex;
    }

    public String getEndTime() {
        return eventEndTime != null ? eventEndTime : "";
    }

    public int getEventId() {
        return eventId;
    }

    public String getStartDate() {
        return eventStartDate != null ? eventStartDate : "";
    }

    public long getSortTime() {
        return sortTime;
    }

    public String getStartTime() {
        return eventStartTime != null ? eventStartTime : "";
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEventDateTimeId(int eventDateTimeId) {
        this.eventDateTimeId = eventDateTimeId;
    }

    /**
     * Writes eventEndDate despite the shorter name; a null stored here reads back as "" from
     * getEndDate.
     */
    public void setEndDate(String endDate) {
        this.eventEndDate = endDate;
    }

    public void setSortIndex(long sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setEndTime(String endTime) {
        this.eventEndTime = endTime;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setStartDate(String startDate) {
        this.eventStartDate = startDate;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStartTime(String startTime) {
        this.eventStartTime = startTime;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
