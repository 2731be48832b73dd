package calendar.picker

import android.view.View
import android.widget.AdapterView
import models.CalendarDay
import models.CalendarEvent
import core.CalendarProperties
import core.CalendarUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Long-press handler for the day grid. It resolves the pressed date and reports it to the event
 * listener and the day listener, each only if set.
 */
class CalendarLongClickListener(private val calendarProperties: CalendarProperties) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        val calendar = GregorianCalendar()
        // The adapter item must be a Date; any other type makes this cast throw.
        calendar.time = adapterView.getItemAtPosition(position) as Date
        // When both listeners are set, the event listener runs before the day listener.
        if (calendarProperties.eventSelectedListener != null) {
            selectEvent(calendar)
        }
        if (calendarProperties.daySelectedListener != null) {
            selectDay(calendar)
        }
        // Returning true consumes the long press.
        return true
    }

    private fun selectDay(calendar: Calendar) {
        // Matching uses Calendar equality, so time fields must match too; with no match, a fresh
        // CalendarDay is reported.
        val day = calendarProperties.days.find { it.calendar == calendar } ?: CalendarDay(calendar)
        notifyDaySelected(day)
    }

    private fun notifyDaySelected(day: CalendarDay) {
        val daySelectedListener = calendarProperties.daySelectedListener
        daySelectedListener?.onDaySelected(day)
    }

    private fun selectEvent(calendar: Calendar) {
        val event = calendarProperties.events.find { it.calendar == calendar } ?: CalendarEvent(calendar)
        handleEvent(event)
    }

    private fun handleEvent(event: CalendarEvent) {
        // Disabled when listed as disabled or outside the allowed range
        event.isDisabled = calendarProperties.disabledDays.contains(event.calendar) || !CalendarUtils.isBetweenMinAndMax(event.calendar, calendarProperties)
        val eventSelectedListener = calendarProperties.eventSelectedListener
        eventSelectedListener?.onEventSelected(event)
    }
}
