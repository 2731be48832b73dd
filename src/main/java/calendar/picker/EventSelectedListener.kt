/*
 * Callback contract for when an EventDay becomes selected.
 */
package calendar.picker

import com.applandeo.materialcalendarview.EventDay

interface EventSelectedListener {
    fun onEventSelected(event: EventDay)
}
