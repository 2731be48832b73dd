/*
 * Static helpers for the HR screens: they format hour and minute totals as "Xh Ym" strings, parse
 * and reformat yyyy-MM-dd dates, and classify a from/to range against today. They also save a
 * downloaded response body to app storage and build calendar event dots and location-name lists on
 * background threads. The date helpers rely on parseDate, which returns null on bad input;
 * isSameDay and compareDateRange treat that null as no date. The background helpers call their
 * callbacks on the worker thread they start. The nested callback classes have empty default
 * methods, so callers override only what they need.
 */
package app.hrm;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;
import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.helpers.hrm.models.MonthHolidays;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.corporate.storage.CorporateDbHelper;
import app.elearning2.Slide;
import app.location.LegacyLocationProvider;

import okhttp3.ResponseBody;

public class HrmUtils {

    /**
     * Splits decimal hours into whole hours and rounded minutes: 2.25 gives 2 and 0.25*60=15, so
     * "2h 15m". Negative input, or a value that rounds to 0h 0m (0.005 is 0.3 minutes), shows
     * "--:--".
     */
    public static String formatHoursMinutes(double decimalHours) {
        if (decimalHours < 0) {
            return "--:--";
        }
        int hours = (int) decimalHours;
        double fraction = decimalHours - hours;
        double minutesDecimal = fraction * 60;
        try {
            int minutes = (int)Math.round(minutesDecimal);
            String minutesStr = (minutes + "").replace("-", "");
            if (hours > 0 || minutes > 0) {
                return hours + "h " + minutesStr + "m";
            } else {
                return "--:--";
            }
        } catch (Exception e) {
            return "--:--";
        }
    }


    /**
     * Keeps zero and negative values, unlike formatHoursMinutes. The sign rides on the hours,
     * which the cast truncates toward zero, and the minutes print without a sign. So -1.5 gives
     * "-1h 30m", and for -0.5 the hours are 0, so the explicit "-" prefix keeps the sign: "-0h
     * 30m".
     */
    public static String formatHoursMinutesOrZero(double decimalHours) {
        int hours = (int) decimalHours;
        double fraction = decimalHours - hours;
        double minutesDecimal = fraction * 60;
        try {
            int minutes = (int)Math.round(minutesDecimal);
            String minutesStr = (minutes + "").replace("-", "");
            return (hours == 0 && minutes < 0 ? "-" : "") + hours + "h " + minutesStr + "m";
        } catch (Exception e) {
            return "0h 0m";
        }
    }

    /**
     * Drops any fraction of the minute count by the int cast and splits it with TimeUnit: 135
     * gives 2 hours and 135-120=15, so "2h 15m". Negative parts are clamped to zero, so -30 (0
     * hours, -30 minutes) ends as "--:--", as does 0.
     */
    public static String formatMinutesAsHours(double totalMinutes) {
        try {
            long hours = TimeUnit.MINUTES.toHours((int)totalMinutes);
            long minutes = (int)totalMinutes - TimeUnit.HOURS.toMinutes(hours);
            hours = (hours > 0 ? hours : 0);
            minutes = (minutes > 0 ? minutes : 0);
            if (hours > 0 || minutes > 0) {
                return hours + "h " + minutes + "m";
            } else {
                return "--:--";
            }
        } catch (Exception e) {
            return "--:--";
        }
    }



    /**
     * Copies the response body in 4096-byte chunks into a file of the given name under the app's
     * internal files directory, then hands that File to the listener. It runs on the calling
     * thread, so it blocks until the whole body is read. On an IOException while copying or
     * closing, the listener gets a null file.
     */
    public static void downloadFile(Context context, String fileName, ResponseBody response, FileDownloadListener listener) {
        try {
            File outputFile = new File(context.getExternalFilesDir(null) + File.separator + fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // OkHttp reports -1 when the length is unknown; the value only feeds the log line.
                long fileSize = response.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = response.byteStream();
                outputStream = new FileOutputStream(context.getFilesDir() + "/" + fileName);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("FILE DON", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // Replaces the process-wide StrictMode VM policy with one that has no checks
                // enabled.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                File file = new File(context.getFilesDir(), fileName);
                listener.onDownloadFinished(file, true);
            } catch (IOException e) {
                listener.onDownloadFinished(null, true);
                Log.d("FILE DON", "file download: failed: " + e.getMessage());
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.d("FILE DON", "file download: failed: " + e.getMessage());
            listener.onDownloadFinished(null, true);
        }
    }

    public static boolean isAndroid13OrHigher() {
        // TIRAMISU is API level 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public interface FileDownloadListener {
        void onDownloadFinished(File file, Boolean successful);
    }

    /**
     * On a new thread, joins with " ," the UnitName of each stored location whose LocationID, as a
     * string, equals one of the event's IDs, giving for example "North ,South". Names follow the
     * stored location order, not the event's ID order, and an ID listed twice adds its name twice.
     * The callback gets "" when nothing matches.
     */
    public static void fetchEventLocationNames(EventResponseModel.Event event, final ObjectCallback callback) { //used to get list of location names for event
        try {
            // The helper is created on the calling thread; only the query and matching run on the
            // worker.
            final CorporateDbHelper dbHelper = new CorporateDbHelper(BaseApplication.getContext());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String locationsStr = "";
                    ArrayList<LocationResponseModel.Location> allLocations = dbHelper.getLocations();
                    for (LocationResponseModel.Location location : allLocations) {
                        for (String id : event.getLocationsIDs()) {
                            if (id.equals(location.LocationID + "")) {
                                if (locationsStr.length() > 0) {
                                    locationsStr += " ,";
                                }
                                locationsStr += location.UnitName;
                            }
                        }
                    }
                    callback.onResult(locationsStr);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * Returns midnight of a yyyy-MM-dd date in the default time zone; null or unparseable input
     * yields null.
     */
    public static Calendar parseDate(String date) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar c1 = Calendar.getInstance();
            c1.setTime(sdf1.parse(date));
            new SimpleDateFormat("dd-MM-yyyy");
            return  c1;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null millis fails on unboxing and yields "", as does any pattern that
     * formatDateWithPattern does not recognise.
     */
    public static String formatDateMillis(Long millis, String pattern) {
        try {
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTimeInMillis(millis);
            return formatDateWithPattern(fromDate, pattern);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses yyyy-MM-dd and writes it with the given SimpleDateFormat pattern; if parsing or the
     * pattern fails, the input string comes back unchanged.
     */
    public static String reformatDate(String newdate, String pattern) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar c1 = Calendar.getInstance();
            c1.setTime(sdf1.parse(newdate));

            return new SimpleDateFormat(pattern).format(c1.getTime());
        } catch (Exception e) {
            return newdate;
        }
    }

    /**
     * Adds 1 because Calendar months start at 0, and does not pad, so day 7 of month index 2
     * prints as 7/3/year. A null calendar gives "".
     */
    public static String formatDateSlash(Calendar calendar) {
        String newDate = "";
        try {
            int year =calendar.get(Calendar.YEAR);
            int month =(calendar.get(Calendar.MONTH)+1);
            int day =calendar.get(Calendar.DAY_OF_MONTH);
            newDate = day + "/" + month + "/" + year;
        } catch (Exception e) {
        }
        return newDate;
    }


    /**
     * Only the literal patterns "YYYY-MM-DD" and "DD/MM/YYYY" are recognised; any other pattern, a
     * null pattern or a null calendar gives "". Parts are unpadded, so day 7 of March becomes
     * year-3-7.
     */
    public static String formatDateWithPattern(Calendar calendar, String pattern) {
        String newDate = "";
        try {
            int year =calendar.get(Calendar.YEAR);
            int month =(calendar.get(Calendar.MONTH)+1);
            int day =calendar.get(Calendar.DAY_OF_MONTH);

            if (pattern.equals("YYYY-MM-DD")) {
                newDate = year + "-" + month + "-" + day;
            }
            if (pattern.equals("DD/MM/YYYY")) {
                newDate = day + "/" + month + "/" + year;
            }
        } catch (Exception e) {
        }
        return newDate;
    }

    /**
     * Unlike formatDateSlash, this pads day and month to two digits through SimpleDateFormat, so
     * day 7 of March becomes 07/03/yyyy; unparseable input is returned as is.
     */
    public static String convertToDisplayDate(String newdate) {
        String newstring = newdate;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar c1 = Calendar.getInstance();
            c1.setTime(sdf1.parse(newdate));
            newstring = new SimpleDateFormat("dd/MM/yyyy").format(c1.getTime());
            return newstring;
        } catch (Exception e) {
            return newdate;
        }
    }

    //isSameDay
    public static boolean isSameDay(Calendar date1, Calendar date2) {
        // Only the day-of-month, month and year fields are compared, so the time of day never
        // matters.
        if (date1==null || date2 == null) {
            return false;
        }
        boolean sameDay = true;
        if (date1.get(Calendar.DAY_OF_MONTH) != date2.get(Calendar.DAY_OF_MONTH)) {
            sameDay = false;
        }
        if (date1.get(Calendar.MONTH) != date2.get(Calendar.MONTH)) {
            sameDay = false;
        }
        if (date1.get(Calendar.YEAR) != date2.get(Calendar.YEAR)) {
            sameDay = false;
        }
        return  sameDay;
    }

    public interface EventDotsListener {
        void onEventDotsLoaded(ArrayList<com.applandeo.materialcalendarview.EventDay> dots);
    }

    /**
     * On a new thread, walks each event day by day from its from-date to its to-date inclusive and
     * keeps one dot per distinct calendar day across all events. It then passes the list to the
     * listener on that thread. Events whose from-date does not parse are skipped. If only the
     * to-date fails, Calendar.before and equals both return false for null, so that event adds no
     * days.
     */
    public static void loadEventDecorations(Context context, ArrayList<EventResponseModel.Event> events, EventDotsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<com.applandeo.materialcalendarview.EventDay> dots = new ArrayList<>();
                HashMap<Integer, com.applandeo.materialcalendarview.EventDay> mappings = new HashMap<>();
                for (EventResponseModel.Event item : events) {
                    Calendar fromDate = HrmUtils.parseDate(item.getFrom());
                    Calendar toDate = HrmUtils.parseDate(item.getTo());
                    if (fromDate == null) {
                        continue;
                    }
                    // Both ends are midnights from parseDate, so the to-date day itself is
                    // included; a to-date earlier than the from-date adds nothing.
                    while (fromDate.before(toDate) || fromDate.equals(toDate)) {
                        Date currentDate = fromDate.getTime();
                        // A separate Calendar is needed for each dot because fromDate keeps being
                        // advanced by the loop.
                        Calendar dayx = Calendar.getInstance();
                        dayx.setTime(currentDate);
                        com.applandeo.materialcalendarview.EventDay dot = new com.applandeo.materialcalendarview.EventDay(dayx, context.getDrawable(R.drawable.event_dot));
                        // one dot per calendar day
                        int dayKey = dayx.get(Calendar.YEAR) * 1000 + dayx.get(Calendar.DAY_OF_YEAR);
                        // Day of year is at most 366, so year*1000 plus it is unique per day: day
                        // 45 of year Y keys as Y*1000+45, and a day shared by overlapping events
                        // gets a single dot.
                        if (!mappings.containsKey(dayKey)) {
                            dots.add(dot);
                            mappings.put(dayKey, dot);
                        }
                        fromDate.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                listener.onEventDotsLoaded(dots);
            }
        }).start();
    }

    /**
     * Classifies a yyyy-MM-dd range against the current moment. It returns 1 when the range starts
     * and ends today, 2 when it starts today but ends another day or has no end, and 0 when there
     * is no start. It returns 4 when the range starts after today and 5 when it started earlier
     * and has no end or ends after today. It returns 3 when it ends today, 6 when it ended before
     * today, and 0 otherwise. A range from yesterday to tomorrow gives 5.
     */
    public static int compareDateRange(String date1, String date2) {
        Calendar fromDate = parseDate(date1);
        Calendar toDate = parseDate(date2);
        Calendar today = Calendar.getInstance();
        //TODAY
        if (isSameDay(fromDate, today)) {
            // Parsed dates sit at midnight, before the current time, so a range starting today
            // must be caught here; otherwise it would fall into the before/after tests below.
            if (isSameDay(toDate, today)) {
                return 1;// TODAY;
            }
            return 2;//PRESENT;
        }
        // isSameDay already returned false for a null start, so this null check can safely come
        // after it.
        if (fromDate == null) {
            return 0;//UNDEFINED_DATE;
        }
        //fromDate after today
        if (fromDate.after(today)) {
            return 4;//FUTURE;
        }
        //to date is null
        if (toDate == null) {
            return 5;//PRESENT;
        }
        if (!isSameDay(toDate, today)) {
            if (fromDate.before(today) && toDate.after(today)) {
                return 5;//PRESENT;
            }
            if (today.after(toDate)) {
                return 6;//PAST;
            }
        } else {
            return 3;//ENDS TODAY;
        }
        return 0;//UNDEFINED_DATE;
    }


    public static String toJson(Object obj) {
        Gson serializer = new Gson();
        return serializer.toJson(obj);
    }


    /**
     * Subclasses override onLeaveType for each leave type and onComplete when all have been
     * delivered; both default to doing nothing.
     */
    public static abstract class LeaveTypeCallback {
        public void onLeaveType(LeaveTypeModel leave, String leaveName) {

        }

        public void onComplete() {

        }
    }

    /**
     * Groups several unrelated result hooks, each with an empty default, so a subclass overrides
     * only the one its caller invokes.
     */
    public static abstract class FeaturesCallback {
        public void onFeatures(HashMap<Integer, FeaturesModel> models, int id) {

        }

        public void onStatusChanged(LegacyLocationProvider.GeoPoint geoPoint, boolean isCorporate) {

        }
        public void onModels(ArrayList<Slide> slides) {

        }

        public void onDataReceived(Object sub) {

        }
        public void onTextResult(String form, String to, String code) {

        }
    }

    /**
     * Plain class rather than abstract, so it can be instantiated directly with both hooks doing
     * nothing.
     */
    public static class HolidayCallback {
        public void onMonthHolidays(ArrayList<MonthHolidays> months) {

        }
        public void onHolidays(ArrayList<HolidayModel> holidays) {

        }
    }

    public interface StatusMessageListener {
        void onStatus(boolean first, boolean second, String message);
    }

    public interface StatusListener {
        void onStatus(boolean first, boolean second);
    }

    public interface ResultCallback {
        void onResult(boolean success, boolean isLoggedIn, String message);
    }


    /** Date and time of the calendar as "yyyy-MM-dd HH:mm:ss" (used in log messages). */
    public static String getDate2(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    /** Location state asked for before the time clock opens: permission granted, location services on. */
    public static abstract class StatusCallback implements StatusListener {
    }

}
