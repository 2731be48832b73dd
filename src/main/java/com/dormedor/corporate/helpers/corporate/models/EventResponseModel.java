/*
 * Parses a list of calendar events under "data". Each Event holds ids, a colour, date strings, an
 * image, app, web and visibility flags, a screen id and a comma-separated location string, which
 * getLocationsIDs turns into a list. eventTypeID, eventTypeName and status are the only Event
 * fields with setters, so they alone can be filled after parsing. The nested
 * EventTypesResponseModel parses a separate "data" array of type names and ids, keyed by the same
 * CalendarEventTypeID as Event.eventTypeID.
 */
package com.dormedor.corporate.helpers.corporate.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventResponseModel extends BaseResponse {

    @SerializedName("data")
    ArrayList<Event> eventList;


    /**
     * Leaves eventList null; only parsing fills it.
     */
    public EventResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback) {
        super(responseCode, responseMessage, responseCallback);
    }

    /**
     * Unlike most getters in these models, this one has no empty-list fallback, so callers must
     * check for null before iterating.
     */
    public ArrayList<Event> getEventList() {
        return eventList;
    }

    /**
     * A calendar event. eventTypeID, eventTypeName and locationIds carry SerializedName but not Expose, and
     * status has no key annotation at all.
     */
    public static class Event {


        @Expose
        @SerializedName("CalendarEventID")
        private int calendareventid;
        @Expose
        @SerializedName("Color")
        private int color;
        /**
         * creationdate, from, to and lastupdatedate are all kept as raw strings, with no date
         * parsing here.
         */
        @Expose
        @SerializedName("CreationDate")
        private String creationdate;
        @Expose
        @SerializedName("Data")
        private String data;
        @SerializedName("CalendarEventTypeID")
        int eventTypeID;
        @SerializedName("TypeName")
        String eventTypeName;
        @Expose
        @SerializedName("From")
        private String from;
        @Expose
        @SerializedName("Image")
        private String image;
        /**
         * isforapp, isforweb and isvisible are ints rather than booleans; their getters return the
         * raw number, or 0 when the key is absent.
         */
        @Expose
        @SerializedName("IsForApp")
        private int isforapp;
        @Expose
        @SerializedName("IsForWeb")
        private int isforweb;
        @Expose
        @SerializedName("IsVisible")
        private int isvisible;
        @Expose
        @SerializedName("LastUpdateDate")
        private String lastupdatedate;
        @SerializedName("LocationIDs")
        String locationIds;

        /**
         * Returns an empty list for a null or empty string. Otherwise it splits on commas with no
         * trimming, so "3,7,12" gives ["3","7","12"] and "3, 7" gives ["3"," 7"]. String.split
         * drops trailing empty pieces, so "3,7," gives ["3","7"], but a leading comma keeps an
         * empty first entry. The result is wrapped in a new ArrayList because Arrays.asList alone
         * is fixed-size, and each call builds a new list.
         */
        public ArrayList<String> getLocationsIDs() {
            ArrayList<String> locationIDs = new ArrayList<>();
            try {
                if (locationIds == null) return new ArrayList<>();
                if (locationIds.length() == 0) return new ArrayList<>();

                String s[] = locationIds.split(",");
                locationIDs = new ArrayList<>(Arrays.asList(s));
            } catch (Exception e) {
            }
            return locationIDs;
        }

        @Expose
        @SerializedName("Name")
        private String name;
        @Expose
        @SerializedName("ScreenID")
        private int screenid;
        /**
         * status has no SerializedName key and can only be set through setStatus.
         */
        int status;
        @Expose
        @SerializedName("To")
        private String to;

        public int getCalendareventid() {
            return calendareventid;
        }

        public int getColor() {
            return color;
        }

        public String getCreationdate() {
            return creationdate;
        }

        public String getData() {
            return data;
        }

        public int getEventTypeID() {
            return eventTypeID;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public String getFrom() {
            return from;
        }

        public String getImage() {
            return image;
        }

        public int getIsforapp() {
            return isforapp;
        }

        public int getIsforweb() {
            return isforweb;
        }

        public int getIsvisible() {
            return isvisible;
        }

        public String getLastupdatedate() {
            return lastupdatedate;
        }

        public String getName() {
            return name;
        }

        public int getScreenid() {
            return screenid;
        }

        public int getStatus() {
            return status;
        }

        public String getTo() {
            return to;
        }

        public void setEventTypeID(int eventTypeID) {
            this.eventTypeID = eventTypeID;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Parses a "data" array of event types. When the model is built through its constructor,
     * eventTypes starts as an empty list rather than null.
     */
    public static class EventTypesResponseModel extends BaseResponse {
        @SerializedName("data")
        ArrayList<EventType> eventTypes = new ArrayList<>();

        public EventTypesResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback) {
            super(responseCode, responseMessage, responseCallback);
        }

        public ArrayList<EventType> getEventTypes() {
            return eventTypes;
        }

        public void setEventTypes(ArrayList<EventType> eventTypes) {
            this.eventTypes = eventTypes;
        }

        /**
         * typeID is a boxed Long and is null when the key is absent, so unboxing it into a long
         * throws NullPointerException.
         */
        public static class EventType {
            @SerializedName("TypeName")
            public String name;
            @SerializedName("CalendarEventTypeID")
            public Long typeID;
        }
    }
}
