/*
 * MPAndroidChart Entry whose x comes from the int index, y from the revenue, with the period
 * string stored as the entry's data object.
 */
package app.report;

import com.github.mikephil.charting.data.Entry;

/**
 * One point of a sales report: its position on the x axis, the summed revenue and the period key
 * (e.g. "2023/04/01" or "2023/04/01 09") that the axis labels are made from.
 */
public class ReportEntry extends Entry {

    public ReportEntry(int index, float revenue, String period) {
        super(index, revenue, period);
    }
}
