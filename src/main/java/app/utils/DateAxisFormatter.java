/*
 * Turns x values of a line or bar chart into date labels, counting index i as (entry count minus
 * i) days before today. For example, with 30 entries, index 29 is yesterday and index 30 is today.
 * getFormattedValue reloads the entry count from the chart on each call before running the private
 * helpers, which all read that shared field. When more than 180 x units are visible the label is
 * "Mon Year"; otherwise it is a day with an ordinal suffix plus the month, such as "22nd Mar".
 */
package app.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Calendar;

public class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    private final String[] monthNames = {"Jan","Feb","Mar","Apr" ,"May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    private final BarLineChartBase<?> chart;
    private int entryCount = 0;


    public DateAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    private int dayOfMonth(int value){
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR,-(entryCount-value));
        return date.get(Calendar.DAY_OF_MONTH);
    }

    private int monthOf(int value){
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR,-(entryCount-value));

        return date.get(Calendar.MONTH);
    }

    private int yearOf(int position){
        Calendar date = Calendar.getInstance();
        // diff is the first index that falls in the current year. For example, with 365 entries on
        // day of year 40, diff is 325, so index 100 (265 days ago) is reported in the previous
        // year.
        int diff = entryCount - date.get(Calendar.DAY_OF_YEAR);
        if(position<diff){
            date.add(Calendar.YEAR,-1);
            return date.get(Calendar.YEAR);
        }else{
            return date.get(Calendar.YEAR);
        }

    }

    @Override
    public String getFormattedValue(float value) {

        // Only LineChart and BarChart update the count. Any other chart keeps the previous value,
        // which starts at 0.
        if(chart instanceof LineChart) entryCount = ((LineChart) chart).getLineData().getEntryCount();
        else if(chart instanceof BarChart) entryCount = ((BarChart) chart).getBarData().getEntryCount();

        // The float is truncated, so 12.7 is treated as index 12.
        int index = (int) value;
        String suffix;
        int year = yearOf(index);

        int month = monthOf(index);
        // Calendar.MONTH is 0 to 11, so it indexes the array directly; the modulo only keeps the
        // index in bounds.
        String monthStr = monthNames[month%monthNames.length];
        String yearStr = String.valueOf(year);

        // The visible range is measured in x units, which are days here, so zooming out past about
        // six months switches to the coarser label.
        if(chart.getVisibleXRange() > 180.0f) return monthStr+" "+yearStr;
        else{
            int dayOfMonth = dayOfMonth(index);
            switch (dayOfMonth){
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix="nd";
                    break;
                case 3:
                    suffix="rd";
                    break;
                case 21:
                    suffix="st";
                    break;
                case 22:
                    suffix="nd";
                    break;
                case 23:
                    suffix="rd";
                    break;
                case 31:
                    suffix="st";
                    break;
                default:
                    suffix="th";
            }
            if(dayOfMonth == 0) return "";
            else return dayOfMonth + suffix+" "+monthStr;
        }
    }

}
