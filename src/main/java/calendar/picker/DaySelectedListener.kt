package calendar.picker

import models.CalendarDay

/**
 * Receives the day resolved by CalendarLongClickListener on long press.
 */
interface DaySelectedListener {
    fun onDaySelected(day: CalendarDay)
}
