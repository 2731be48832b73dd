/*
 * Callback contract for a click on an EventDay.
 */
package calendar.picker

import com.applandeo.materialcalendarview.EventDay

interface EventClickListener {
    fun onEventClick(event: EventDay)
}
