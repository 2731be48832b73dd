package calendar.picker

import com.applandeo.materialcalendarview.EventDay as CalendarEvent

/**
 * Receives the long-pressed event with isDisabled already computed.
 */
interface EventSelectedListener {
    fun onEventSelected(event: CalendarEvent)
}
