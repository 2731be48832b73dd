/*
 * Orders events by the sortTime of one of their date-time attachments, always smallest first.
 */
package app.elearning2;

import java.util.Comparator;

public class EventTimeComparator implements Comparator<Event> {
    private final boolean ascending;

    /**
     * The flag only decides which attachment supplies the key; it never reverses the order.
     */
    public EventTimeComparator(boolean type) {
        this.ascending = type;
    }

    @Override
    public int compare(Event leftEvent, Event rightEvent) {

        // The first attachment is read unconditionally, so each compared event needs at least one;
        // it is the fallback when no primary slot exists or the flag is off.
        long leftTime = leftEvent.getAttachments().get(0).getSortTime();
        long rightTime = rightEvent.getAttachments().get(0).getSortTime();

        // When set, the first primary date-time of each event decides the order
        if (ascending) {
            for (EventDateTime dateTime : leftEvent.getAttachments()) {
                if (dateTime.isPrimary()) {
                    leftTime = dateTime.getSortTime();
                    break;
                }
            }

            for (EventDateTime dateTime : rightEvent.getAttachments()) {
                if (dateTime.isPrimary()) {
                    rightTime = dateTime.getSortTime();
                    break;
                }
            }
        }
        // Example: left primary sortTime 50 and right primary sortTime 20 give a positive result,
        // so the right event sorts first.
        return Long.compare(leftTime, rightTime);
    }
}
