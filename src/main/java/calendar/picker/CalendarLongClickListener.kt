/*
 * Converts a long press on a calendar grid cell into up to two callbacks stored in
 * CalendarProperties. The cell's item is a Date, wrapped in a GregorianCalendar, then matched
 * against the configured event days and calendar days; a fresh EventDay or CalendarDay is made
 * when nothing matches. If both listeners are set, the event listener fires first, then the day
 * listener, each with its own object.
 */
package calendar.picker

import android.view.View
import android.widget.AdapterView
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.utils.CalendarProperties
import com.applandeo.materialcalendarview.utils.isBetweenMinAndMax
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CalendarLongClickListener(private val calendarProperties: CalendarProperties) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        val calendar = GregorianCalendar()
        calendar.time = adapterView.getItemAtPosition(position) as Date
        if (calendarProperties.onDayLongClickListener != null) {
            selectEvent(calendar)
        }
        if (calendarProperties.onCalendarDayLongClickListener != null) {
            selectDay(calendar)
        }
        // Returning true consumes the long press, so the adapter view treats it as handled even
        // when neither listener is set.
        return true
    }

    private fun selectDay(calendar: Calendar) {
        // Matching uses Calendar equality, which compares the exact millisecond time, so a stored
        // day with a different time of day does not match.
        val day = calendarProperties.calendarDays.find { it.calendar == calendar } ?: CalendarDay(calendar)
        notifyDaySelected(day)
    }

    private fun notifyDaySelected(day: CalendarDay) {
        val daySelectedListener = calendarProperties.onCalendarDayLongClickListener
        daySelectedListener?.onClick(day)
    }

    private fun selectEvent(calendar: Calendar) {
        // A matched EventDay is the instance held in eventDays, so the enabled flag set below
        // stays on that shared object after the callback.
        val event = calendarProperties.eventDays.find { it.calendar == calendar } ?: EventDay(calendar)
        handleEvent(event)
    }

    private fun handleEvent(event: EventDay) {
        // Disabled when listed as disabled or outside the allowed range
        event.isEnabled = !(calendarProperties.disabledDays.contains(event.calendar) || !event.calendar.isBetweenMinAndMax(calendarProperties))
        val eventSelectedListener = calendarProperties.onDayLongClickListener
        eventSelectedListener?.onDayLongClick(event)
    }
}
