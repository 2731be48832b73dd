package calendar.picker

import models.CalendarDay

/**
 * Callback for a tap on a single day.
 */
interface DayClickListener {
    fun onDayClick(day: CalendarDay)
}
