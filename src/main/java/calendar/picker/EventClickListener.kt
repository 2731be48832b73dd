package calendar.picker

import models.CalendarEvent

/**
 * Callback for a tap on a single event.
 */
interface EventClickListener {
    fun onEventClick(event: CalendarEvent)
}
