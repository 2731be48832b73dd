/*
 * Holds one event as parsed by Gson, with String getters that return an empty string for a missing
 * value and int fields that default to 0. The details and attachments fields carry no
 * @SerializedName, so they are set through their setters, or by Gson only under those literal
 * field names. When unset, their getters return a new EventRegistration or a new empty list.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Event {
    /**
     * Read as an int, so a missing DaysBeforeNotify key gives 0.
     */
    @SerializedName("DaysBeforeNotify")
    private int daysBeforeNotify;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("EventDescription")
    private String eventDescription;
    @SerializedName("EventID")
    private int eventId;
    @SerializedName("EventImage")
    private String eventImage;
    @SerializedName("EventJoiningLink")
    private String eventJoiningLink;
    @SerializedName("EventName")
    private String eventName;
    /**
     * Status is kept as the raw int from EventStatus; no mapping of its values is done here.
     */
    @SerializedName("EventStatus")
    private int eventStatus;
    /**
     * Parsed from IsInvited; an absent key leaves it false.
     */
    @SerializedName("IsInvited")
    private boolean invited;
    
    /**
     * When null, getDetails returns a new EventRegistration on every call without storing it, so
     * changes made to that object are lost; call setDetails to keep one.
     */
    private EventRegistration details;
    /**
     * Same rule as details: an unset list reads as a new empty ArrayList each time, and only
     * setAttachments stores a list.
     */
    private ArrayList<EventDateTime> attachments;

    public EventRegistration getDetails() {
        if(details!=null) {
            return details;
        } else {
            return new EventRegistration();
        }
    }

    public ArrayList<EventDateTime> getAttachments() {
        if(attachments!=null) {
            return attachments;
        } else {
            return new ArrayList<>();
        }
    }

    public int getDaysBeforeNotify() {
        return daysBeforeNotify;
    }

    public String getDeletedDate() {
        if(deletedDate!=null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public String getEventDescription() {
        if(eventDescription!=null) {
            return eventDescription;
        } else {
            return "";
        }
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventImage() {
        if(eventImage!=null) {
            return eventImage;
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string for a missing link, so check for emptiness rather than null before
     * using it.
     */
    public String getEventJoiningLink() {
        if(eventJoiningLink!=null) {
            return eventJoiningLink;
        } else {
            return "";
        }
    }

    public String getEventName() {
        if(eventName!=null) {
            return eventName;
        } else {
            return "";
        }
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public boolean isInvited() {
        return invited;
    }



    public void setDaysBeforeNotify(int daysBeforeNotify) {
        this.daysBeforeNotify = daysBeforeNotify;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDetails(EventRegistration details) {
        this.details = details;
    }

    public void setAttachments(ArrayList<EventDateTime> attachments) {
        this.attachments = attachments;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventJoiningLink(String eventJoiningLink) {
        this.eventJoiningLink = eventJoiningLink;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
