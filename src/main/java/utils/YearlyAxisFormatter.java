/*
 * Labels axis values with English short month names, and gives an empty label for anything outside
 * 1 to 12.
 */
package utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * X axis of the yearly target chart: value 1 is January, 12 is December.
 */
public class YearlyAxisFormatter extends ValueFormatter {
    private final String[] months = new DateFormatSymbols(Locale.US).getShortMonths();

    @Override
    public String getFormattedValue(float value) {
        // Rounding lets float positions label the nearest month. Example: 2.6 rounds to 3, which
        // is index 2, "Mar". 0 or 13 fall outside 0..11 and give "".
        int month = Math.round(value) - 1;
        return month >= 0 && month < 12 ? months[month] : "";
    }
}
