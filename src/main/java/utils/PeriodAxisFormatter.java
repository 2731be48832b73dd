/*
 * Forwards the chart to DateAxisFormatter unchanged. All label formatting comes from that base
 * class.
 */
package utils;

import com.github.mikephil.charting.charts.BarLineChartBase;

import app.utils.DateAxisFormatter;

/**
 * X axis of the weekly and monthly target charts: one label per day ("22nd Mar").
 */
public class PeriodAxisFormatter extends DateAxisFormatter {

    public PeriodAxisFormatter(BarLineChartBase<?> chart) {
        super(chart);
    }
}
