/*
 * Callback contract for when a CalendarDay becomes selected.
 */
package calendar.picker

import com.applandeo.materialcalendarview.CalendarDay

interface DaySelectedListener {
    fun onDaySelected(day: CalendarDay)
}
