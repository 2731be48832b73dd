/*
 * Decides whether a requested date range shares any calendar day with an employee's existing
 * leaves. hasLeaveOverlap shows three diagnostic messages and then tests each leave with
 * leaveOverlaps. leaveOverlaps expands both ranges into per-day Calendar lists with datesBetween
 * and compares every pair with isSameDay.
 */
package app.location;

import com.dormedor.corporate.helpers.hrm.models.LeaveModel;

import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.HrmUtils;
import app.hrm.MessageUtils;

public class LeaveOverlapChecker
{
    public static boolean hasLeaveOverlap(ArrayList<LeaveModel> employeeLeaves,
                                          Calendar fromDate, Calendar toDate)
    {
        boolean overlapFound = false;
        MessageUtils.showMessage("SI : "+employeeLeaves.size());
        MessageUtils.showMessage("SI : "+HrmUtils.getDate2(fromDate));
        MessageUtils.showMessage("SI : "+HrmUtils.getDate2(toDate));

        // Any exception while checking, such as one from parsing a leave's dates, ends the loop,
        // and the result reflects only the leaves checked before it.
        try
        {
            for(LeaveModel employeeLeave : employeeLeaves)
            {
                if(leaveOverlaps(employeeLeave, fromDate, toDate))
                {
                    overlapFound = true;
                    break;
                }
            }
        }
        catch (Exception e)
        {

        }
        return overlapFound;
    }

    /**
     * Advances the caller's start calendar in place, so callers pass copies. The do-while always
     * yields at least start's day, even when start is after end, and it includes the end day:
     * Monday 10:00 to Wednesday 09:00 gives Monday, Tuesday and Wednesday.
     */
    public static ArrayList<Calendar> datesBetween(Calendar start, Calendar end)
    {
        ArrayList<Calendar> dates = new ArrayList<>();
        do {
            Calendar c = (Calendar)start.clone();
            dates.add(c);
            start.add(Calendar.DATE, 1);
        } while(start.before(end) || isSameDay(start, end));
        return dates;
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2)
    {
        if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
        {
            if(cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
            {
                if(cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean leaveOverlaps(LeaveModel employeeLeave,
                                        Calendar fromDate, Calendar toDate)
    {
        Calendar c_leave_from_date = HrmUtils.parseDate(employeeLeave.getFromDate());
        Calendar c_leave_to_date = HrmUtils.parseDate(employeeLeave.getToDate());

        // These copies keep datesBetween from moving the caller's fromDate and toDate.
        Calendar c_from_date = Calendar.getInstance();
        c_from_date.setTimeInMillis(fromDate.getTimeInMillis());

        Calendar c_to_date = Calendar.getInstance();
        c_to_date.setTimeInMillis(toDate.getTimeInMillis());

        ArrayList<Calendar> input_dates = datesBetween(c_leave_from_date, c_leave_to_date);

        ArrayList<Calendar> selected_dates = datesBetween(c_from_date, c_to_date);

        boolean overlapFound = false;

        // Compares every leave day with every selected day; break leaves only the inner loop, but
        // once a match is found the result cannot change back.
        for(Calendar input_date : input_dates)
        {
            for(Calendar selected_date : selected_dates)
            {
                if(isSameDay(input_date, selected_date))
                {
                    overlapFound = true;
                    break;
                }
            }
        }
        return overlapFound;
    }
}
