/*
 * Turns yyyy-MM-dd strings into zero-based weekday numbers, and returns a stored pattern string on
 * request.
 */
package app.hrm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object DateUtils {

    private val datePattern = "YYYY-MM-DD"

    @JvmStatic
    fun dayOfWeek(dateString: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = format.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar.get(Calendar.DAY_OF_WEEK) - 1
        } catch (e: ParseException) {
            println("Invalid date format")
            e.printStackTrace()
        }

        return -1
    }

    fun getDatePattern(): String {
        return datePattern
    }


}
