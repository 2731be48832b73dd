/*
 * Filters events against a CalenderFilter away from the calling thread. filterEvents copies the
 * list, then a worker thread tests each event with matches and hands the passing events and their
 * count to the callback. matches checks location, event type, app/web target and date-range
 * overlap in that order, and rejects an event at the first test it fails. dayStart and dayEnd
 * widen the filter's chosen instants to whole local days.
 */
package filters;

import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter;

import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.HrmUtils;

/**
 * Applies the calendar filter (CalendarFilterFragment) to a list of events. The work runs on its
 * own thread and the callback gets the events that pass, so callers switch to the UI thread
 * themselves. A filter value of 0 (or both target flags off) means "any".
 */
public class EventFilterUtils {

    public interface FilterCallback {
        void onFiltered(int count, ArrayList<EventResponseModel.Event> result);
    }

    public static void filterEvents(ArrayList<EventResponseModel.Event> events, CalenderFilter filter, FilterCallback callback) {
        // The copy is made on the caller's thread, so later changes to the caller's list never
        // reach the worker's loop.
        final ArrayList<EventResponseModel.Event> source = new ArrayList<>(events);
        new Thread(() -> {
            ArrayList<EventResponseModel.Event> result = new ArrayList<>();
            for (EventResponseModel.Event event : source) {
                if (matches(event, filter)) {
                    result.add(event);
                }
            }
            // Runs on the worker thread. It runs even when nothing matches, with count 0 and an
            // empty list.
            callback.onFiltered(result.size(), result);
        }).start();
    }

    static boolean matches(EventResponseModel.Event event, CalenderFilter filter) {
        // The filter's location is turned into its decimal string and looked up with contains in
        // the event's location IDs. A null or non-positive location skips this test.
        if (filter.location != null && filter.location > 0
                && !event.getLocationsIDs().contains(String.valueOf(filter.location))) {
            return false;
        }
        // A null or non-positive event type skips this test, so any type passes.
        if (filter.eventType != null && filter.eventType > 0 && event.getEventTypeID() != filter.eventType) {
            return false;
        }
        // Either target flag narrows to the events shown there; with both on, either one will do
        if (filter.forApp || filter.forWeb) {
            // For example, with forApp on and forWeb off, an event with isforapp 0 is dropped even
            // if its isforweb is 1.
            boolean app = filter.forApp && event.getIsforapp() == 1;
            boolean web = filter.forWeb && event.getIsforweb() == 1;
            if (!app && !web) {
                return false;
            }
        }
        // The event's days must overlap the chosen range
        Calendar from = HrmUtils.parseDate(event.getFrom());
        // An event with no end date is treated as lasting only its start day.
        Calendar to = event.getTo() != null ? HrmUtils.parseDate(event.getTo()) : from;
        // A startDate anywhere on a day becomes 00:00:00.000 of that day, so an event that ends
        // that same morning still passes. A null parsed date skips the test instead of rejecting
        // the event.
        if (filter.startDate != null && filter.startDate > 0 && to != null && to.getTimeInMillis() < dayStart(filter.startDate)) {
            return false;
        }
        // endDate is widened to the last millisecond of its day, so an event that starts late on
        // that day still passes.
        if (filter.endDate != null && filter.endDate > 0 && from != null && from.getTimeInMillis() > dayEnd(filter.endDate)) {
            return false;
        }
        return true;
    }

    /**
     * Truncates an epoch-millisecond instant to midnight of its day in the device's default time
     * zone.
     */
    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long dayEnd(long millis) {
        // Adds one day less one millisecond. On a 24-hour day, midnight plus 86,399,999 ms is
        // 23:59:59.999.
        return dayStart(millis) + 24L * 60 * 60 * 1000 - 1;
    }
}
