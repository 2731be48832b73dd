/*
 * Formats and parses timestamps as year-month-day hour:minute:second through one shared formatter,
 * which is set to the JVM default time zone before each use; both methods are synchronized because
 * they change and use that single instance.
 */
package app.dateutil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static synchronized String format(Date date) {
        TimeZone timeZone = TimeZone.getDefault();
        formatter.setTimeZone(timeZone);
        return date == null ? null : formatter.format(date);
    }

    public static synchronized Date parse(String dateTime) {
        Date date = null;
        if (dateTime != null) {
            try {
                TimeZone timeZone = TimeZone.getDefault();
                formatter.setTimeZone(timeZone);
                date = formatter.parse(dateTime);
            } catch (Exception e) {
                // A malformed string only prints the stack trace, and the method returns null.
                e.printStackTrace();
            }

        }
        return date;
    }

}
