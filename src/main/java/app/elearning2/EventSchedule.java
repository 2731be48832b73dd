/*
 * Gson container for a schedule payload holding the Events and EventsDateTime arrays. When a key
 * was absent, the getter returns a fresh empty list that is not stored, so adding to it changes
 * nothing.
 */
package app.elearning2;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EventSchedule {

    @SerializedName("Events")
    private ArrayList<Event> events;

    @SerializedName("EventsDateTime")
    private ArrayList<EventDateTime> eventsDateTime;

    public ArrayList<EventDateTime> getEventsDateTime() {
        return eventsDateTime != null ? eventsDateTime : new ArrayList<>();
    }

    public ArrayList<Event> getEvents() {
        return events != null ? events : new ArrayList<>();
    }
}
