package calendar.picker

import models.CalendarEvent

/**
 * Receives the long-pressed event with isDisabled already computed.
 */
interface EventSelectedListener {
    fun onEventSelected(event: CalendarEvent)
}
