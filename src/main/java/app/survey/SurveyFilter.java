/*
 * Sorts surveys into pending, completed and expired lists for the given tab position. The work
 * runs on a fresh background thread, and the result goes to a callback. Start and end strings are
 * parsed as yyyy-MM-dd days at midnight GMT and compared with the current instant, so a parse
 * failure drops a survey from both the pending and the expired lists. The expired pass also marks
 * each matching model as expired in place.
 */
package app.survey;

import android.util.Log;

import com.dormedor.corporate.helpers.survey.models.SurveyModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SurveyFilter
{

    /**
     * The callback runs on the worker thread, not the caller's, and always gets isFiltered true.
     * The caller must not change list while the loop reads it. Any tabPosition other than 0, 1 or
     * 2 yields an empty list.
     */
    public static void filter(int tabPosition, ArrayList<SurveyModel> list, FilterCallback callback)
    {
        Log.d("FILTER", "FILTER: SURVEY : " + tabPosition);
        ArrayList<SurveyModel> surveyList = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {


                for (SurveyModel survey : list)
                {
                    if (tabPosition == 0 && !survey.isCompleted)
                        if (isWithinRange(survey.startDate, survey.endDate))
                            surveyList.add(survey);

                    if (tabPosition == 1 && survey.isCompleted) surveyList.add(survey);

                    if (tabPosition == 2 && !survey.isCompleted)
                    {
                        if (isPastEndDate(survey.endDate))
                        {
                            // Sets the flag on the caller's own model object, so the change is
                            // visible outside this result list.
                            survey.isExpired = true;
                            surveyList.add(survey);
                        }
                    }


                }

                callback.onFiltered(surveyList, true);
            }
        }).start();

    }

    public interface FilterCallback
    {
        void onFiltered(ArrayList<SurveyModel> list, boolean isFiltered);
    }


    /**
     * Returns null when date is null or not in yyyy-MM-dd form; the callers' catch blocks turn the
     * resulting NullPointerException into false.
     */
    public static Calendar parseDate(String date)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTime(sdf.parse(date));
            return calendar;

        } catch (Exception e)
        {
        }
        return null;
    }

    public static Calendar parseDateTime(String date)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTime(sdf.parse(date));
            return calendar;

        } catch (Exception e)
        {
        }
        return null;
    }


    /**
     * With start day S and end day E, it returns true from S 00:00 GMT up to, but not including,
     * 00:00 GMT on the day after E. It returns false before S or when either string fails to
     * parse.
     */
    public static boolean isWithinRange(String start, String end)
    {
        try
        {
            Date currentDate = Calendar.getInstance().getTime();
            Date startDate = parseDate(start).getTime();
            Date endDate = parseDate(end).getTime();

            // Now is compared as a full timestamp; the end day counts until the next midnight GMT.
            if (currentDate.after(startDate) || currentDate.equals(startDate))
            {
                return currentDate.before(new Date(endDate.getTime() + TimeUnit.DAYS.toMillis(1)));
            }

        } catch (Exception e)
        {
        }
        return false;
    }

    private static boolean isPastEndDate(String end)
    {
        try
        {
            Date currentDate =Calendar.getInstance().getTime();
            Date endDate = parseDate(end).getTime();

            Log.d("TO DATE", "TO-DAY: "+currentDate.toString());
            Log.d("END DATE", "ED: "+endDate.toString());

            // Equality with midnight is not expired; the whole end day is still not past.
            if (currentDate.equals(endDate))
                return false;

            // A survey counts as expired once now reaches the midnight GMT after its end day, and
            // a moment exactly on that boundary already counts.
            return !currentDate.before(new Date(endDate.getTime() + TimeUnit.DAYS.toMillis(1)));

        } catch (Exception e)
        {
        }
        return false;
    }
}
