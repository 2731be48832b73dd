package utils;

import app.utils.HourAxisFormatter;

/**
 * X axis of the daily target chart: one label per hour ("09 : 00").
 */
public class DailyAxisFormatter extends HourAxisFormatter {
}
