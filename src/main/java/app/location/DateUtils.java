/*
 * Date and time helpers for shift lists: calendar-day comparison, day ranges, fixed-locale
 * formatting, and durations that wrap past midnight. loadShiftsForDate combines them on a
 * background thread. It filters the shared WorkScheduleFragment.shifts list down to the current
 * user's published, undeleted shifts on one day, stamps each kept shift with a time range and
 * duration, totals the durations and hands both to a ShiftsCallback.
 */
package app.location;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel.Shift;
import com.dormedor.corporate.view.fragment.hrm.WorkScheduleFragment;

import app.logging.AppLog;
import app.prefs2.AppPreferences;
import app.statements.StatementUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils
{
    /**
     * Invoked on the worker thread started by loadShiftsForDate, not on the main thread, so
     * implementations that touch views must post back themselves.
     */
    public static interface ShiftsCallback {
        public void onShiftsLoaded(ArrayList<Shift> si_shifts, String shiftDuration);
    }

    /**
     * Check if two days are the same day.
     * @param cal1 first date
     * @param cal2 second date
     * @return if the days are the same
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2)
    {
        // check if the year is the same
        if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
        {
            // check if the month is the same
            if(cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
            {
                // date is the same
                if(cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the first two colon-separated parts, so "08:30:00" becomes "08:30"; the input needs at
     * least one colon or reading the second part throws.
     */
    public static String trimToHourMinute(String time)
    {
        String[] date_split = time.split(":");
        return date_split[0]+":"+date_split[1];
    }

    /**
     * Splits a millisecond count into whole hours and leftover minutes, so 5,400,000 becomes "1h
     * 30 M"; hours are not wrapped at 24.
     */
    public static String formatDurationMillis(long duration) {
        long hours = (duration / (1000 * 60 * 60));
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return hours+"h "+minutes+" M";
    }

    // returns one date per day, starting at start, for as long as it is not after end (the end day included)
    public static List<Date> datesBetween(Date start, Date end)
    {
        List<Date> dates = new ArrayList<Date>();

        Calendar calendar = Calendar.getInstance();

        // The returned dates keep start's time of day, so the end day is included only when that
        // time is not later than end's: Monday 10:00 to Wednesday 09:00 gives Monday and Tuesday
        // only.
        calendar.setTime(start);

        while(!calendar.getTime().after(end)){
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    public static String formatDateDdMmYyyy(Calendar siDate)
    {
        return formatDate(siDate.getTime(), "dd-MM-yyyy");
    }

    /**
     * Produces the English day abbreviation, " , ", the day of the month, the month abbreviation
     * and the year, read from Calendar fields in the default time zone regardless of device
     * language.
     */
    public static String formatDayHeader(Date siDate)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(siDate);

        int month_index = c.get(Calendar.MONTH);
        String month_name = monthAbbreviation(month_index);

        int day_index = c.get(Calendar.DAY_OF_WEEK);
        String day_name = "";

        switch (day_index)
        {
            case Calendar.MONDAY: day_name = "Mon"; break;
            case Calendar.TUESDAY: day_name = "Tue"; break;
            case Calendar.WEDNESDAY: day_name = "Wed"; break;
            case Calendar.THURSDAY: day_name = "Thu"; break;
            case Calendar.FRIDAY: day_name = "Fri"; break;
            case Calendar.SATURDAY: day_name = "Sat"; break;
            case Calendar.SUNDAY: day_name = "Sun"; break;
        }

        return day_name + " , " + c.get(Calendar.DATE) + " " + month_name + " " + c.get(Calendar.YEAR);
    }

    public static Date parseTime(String timeString)
    {
        try {
            // Only the time of day is parsed, so the date fields keep the formatter's defaults and
            // a difference between two parsed values depends only on the times. A new formatter
            // per call matters because SimpleDateFormat is not thread-safe and loadShiftsForDate
            // calls this off the main thread.
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            return time.parse(timeString);
        }
        catch(Exception ex)
        {
            AppLog.log("ERROR","MSG: "+ex.getMessage());
            // On a parse failure the current moment is returned instead of a time of day.
            return new Date();
        }
    }

    public static String formatDate(Date siDate, String format)
    {
        // The UK locale keeps month and day names independent of the device language.
        return new SimpleDateFormat(format, Locale.UK).format(siDate);
    }

    /**
     * Same hour and minute split as formatDurationMillis, applied to the wrapped difference from
     * millisBetween.
     */
    public static String formatDurationBetween(Date start, Date end)
    {
        long duration = millisBetween(start, end);

        long hours = (duration / (1000 * 60 * 60));
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return hours+"h "+minutes+" M";
    }

    public static Long millisBetween(Date start, Date end)
    {
        Long result = 0L;

        // Any exception, such as one from a null date, leaves the result at zero.
        try {
            long duration = end.getTime() - start.getTime();
            // A shift that ends before it starts runs past midnight.
            if (duration < 0)
            {
                // Adds one day, so a 22:00 to 06:00 shift gives -16 h + 24 h = 8 h.
                duration += 24L * 60 * 60 * 1000;
            }
            result = duration;
        }catch (Exception e){
        }
        return result;
    }

    public static void loadShiftsForDate(Date date, ShiftsCallback callback)
    {
        // Each call starts its own thread, and both the filtering and the callback run on it.
        Thread siLoadShiftsForDateThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Reads the static list from WorkScheduleFragment directly, so it must be filled
                // before this runs; kept Shift objects are modified in place, which anyone holding
                // that list will see.
                ArrayList<Shift> siAllShifts = WorkScheduleFragment.shifts;

                ArrayList<Shift> theShifts = new ArrayList<Shift>();

                theShifts.clear();

                Long shiftDurations = 0L;

                for (Shift shift : siAllShifts)
                {
                    try
                    {
                        // Shifts with any non-empty deletion date or an IsPublished of 0 are
                        // skipped, as are shifts of users other than the one stored under
                        // "user_id".
                        if ((shift.deletedDate != null && shift.deletedDate.length() > 0) || shift.IsPublished == 0)
                        {
                            continue;
                        }

                        int siUserId = AppPreferences.getInstance(BaseApplication.getContext()).getInt("user_id");

                        if (shift.userid != siUserId)
                        {
                            continue;
                        }

                        Date shiftDate = StatementUtils.parseDate(shift.date);

                        Calendar originalDate = Calendar.getInstance();

                        originalDate.setTime(date);

                        Calendar siShiftCalendar = Calendar.getInstance();

                        siShiftCalendar.setTime(shiftDate);

                        int shiftLocation = WorkScheduleFragment.selectedLocationId;

                        // Only the calendar day of date is compared, not its time. A kept shift
                        // gets a formattedtime such as "08:00 - 16:00" and its own duration, and
                        // its wrapped duration is added to the day total.
                        if (isSameDay(siShiftCalendar, originalDate))
                        {
                            shift.formattedtime = trimToHourMinute(shift.starttime) + " - " + trimToHourMinute(shift.endtime);

                            shift.shiftDuration = formatDurationBetween(parseTime(shift.starttime), parseTime(shift.endtime));

                            theShifts.add(shift);

                            shiftDurations += millisBetween(parseTime(shift.starttime), parseTime(shift.endtime));
                        }

                    }
                    catch (Exception ignored)
                    {
                        // A shift that throws, for example on an unparsable date, is logged and
                        // left out of both the list and the total.
                        AppLog.log("ERROR","" +ignored.getMessage());
                    }
                }

                String shiftDurationFormatted = formatDurationMillis(shiftDurations);

                // The callback is called even when nothing matched, with an empty list and "0h 0
                // M".
                callback.onShiftsLoaded(theShifts, shiftDurationFormatted);
            }
        });
        siLoadShiftsForDateThread.start();
    }

    /**
     * Month numbers are zero-based like Calendar.MONTH, so 0 is January; values outside 0 to 11
     * give an empty string.
     */
    public static String monthAbbreviation(int month)
    {
        String month_name = "";

        switch(month)
        {
            case 0: month_name = "Jan"; break;
            case 1: month_name = "Feb"; break;
            case 2: month_name = "Mar"; break;
            case 3: month_name = "Apr"; break;
            case 4: month_name = "May"; break;
            case 5: month_name = "Jun"; break;
            case 6: month_name = "Jul"; break;
            case 7: month_name = "Aug"; break;
            case 8: month_name = "Sep"; break;
            case 9: month_name = "Oct"; break;
            case 10: month_name = "Nov"; break;
            case 11: month_name = "Dec"; break;
        }
        return month_name;
    }
}
