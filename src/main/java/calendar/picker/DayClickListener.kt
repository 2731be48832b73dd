/*
 * Callback contract for a plain click on a CalendarDay.
 */
package calendar.picker

import com.applandeo.materialcalendarview.CalendarDay

interface DayClickListener {
    fun onDayClick(day: CalendarDay)
}
