// Stand-in for com.archit.calendar:awesome-calendar's DateRangeCalendarView, which no registry here serves:
// a plain month calendar where the first tap picks the start date and the next later tap the end date.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DateRangeCalendarView extends LinearLayout {

    private Calendar startDate;
    private Calendar endDate;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarView calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            onDatePicked(picked);
        });
    }

    void onDatePicked(Calendar picked) {
        if (startDate == null || endDate != null || picked.before(startDate)) {
            startDate = picked;
            endDate = null;
        } else {
            endDate = picked;
        }
    }

    /** The first date of the range, or null before one is picked. */
    public Calendar getStartDate() {
        return startDate;
    }

    /** The last date of the range, or null until a second date is picked. */
    public Calendar getEndDate() {
        return endDate;
    }
}
