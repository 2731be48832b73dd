// Stand-in for com.whiteelephant:monthandyearpicker (MonthPickerDialog), which no registry serves: a plain year picker dialog.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

/** Lets the user pick a year (the year-only mode the app uses) and hands it to the listener. */
public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(Builder builder) {
        final NumberPicker years = new NumberPicker(builder.context);
        years.setMinValue(Math.min(builder.year, builder.maxYear) - 10);
        years.setMaxValue(builder.maxYear);
        years.setValue(Math.min(builder.year, builder.maxYear));
        dialog = new AlertDialog.Builder(builder.context)
                .setView(years)
                .setPositiveButton(android.R.string.ok, (d, which) -> builder.listener.onDateSet(builder.month, years.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int maxYear;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
            this.maxYear = year;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showYearOnly() {
            // Has no effect, since this dialog always shows only years, while the library's dialog
            // shows months too unless this is called.
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
