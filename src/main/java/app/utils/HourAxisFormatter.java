/*
 * Labels x value n as the hour of (now minus 24 hours plus n hours), zero-padded and with minutes
 * fixed at 00. For example, at 14:20 a value of 3 gives "17 : 00".
 */
package app.utils;

import java.util.Calendar;

public class HourAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        Calendar previousDay = Calendar.getInstance();
        previousDay.add(Calendar.DAY_OF_YEAR,-1);

        previousDay.add(Calendar.HOUR_OF_DAY,(int) value);

        if(previousDay.get(Calendar.HOUR_OF_DAY) < 10){
            return "0"+previousDay.get(Calendar.HOUR_OF_DAY)+" : 00";
        }
        return previousDay.get(Calendar.HOUR_OF_DAY)+" : 00";
    }
}
