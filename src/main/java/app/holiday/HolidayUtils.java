/*
 * Date helpers for holiday screens: a whole-day countdown to a given date, and a grouping of
 * holidays into twelve month buckets that is delivered through a callback.
 */
package app.holiday;

import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.MonthHolidays;

import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.HrmUtils;

public class HolidayUtils {

    public static int daysUntil(Calendar targetDate) {
        Calendar today = Calendar.getInstance();
        long diffInMillis = targetDate.getTimeInMillis() - today.getTimeInMillis();
        long millisInDay = 1000L * 60L * 60L * 24L;
        // Integer division truncates toward zero and the time of day counts, so a target 36 hours
        // ahead gives 1, one 23 hours ahead gives 0, and past dates give negative counts.
        return (int) (diffInMillis / millisInDay);
    }

    public static void groupHolidaysByMonth(ArrayList<HolidayModel> holidays, HrmUtils.HolidayCallback callback){
        ArrayList<MonthHolidays> monthWiseHoliday = new ArrayList<>();
        int currentMonthOfTheYear = Calendar.getInstance().get(Calendar.MONTH);
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        MonthHolidays month;
        for (int monthCount = 0; monthCount < 12; monthCount++) {
            month = new MonthHolidays();
            month.setMonthName(months[monthCount]);
            month.setMonthID(monthCount);
            for (HolidayModel holiday: holidays) {
                // Holiday months are compared with a zero-based index, as Calendar.MONTH uses, so
                // month 0 goes to January and any value outside 0 to 11 goes to no group.
                if (monthCount == holiday.getHolidayMonth()) {
                    month.getHolidayList().add(holiday);
                }
            }
            monthWiseHoliday.add(month);
        }
        // The list always holds twelve groups in calendar order, including empty months.
        callback.onMonthHolidays(monthWiseHoliday);
    }

}
