package app.utils;

import java.text.DecimalFormat;

public class UnitValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    private final DecimalFormat decimalFormat;
    private String unit;

    {
        // Grouped, with one decimal, e.g. 1234.56 becomes "1,234.6".
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    public UnitValueFormatter(String unit){
        this.unit=unit;
    }
    @Override
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // Axes of type XAxis get bare numbers. Others prefix the unit only for positive values,
        // so zero and negatives show none.
        if(axis instanceof com.github.mikephil.charting.components.XAxis) return decimalFormat.format(value);
        else{
            if(value > 0) return unit+" "+decimalFormat.format(value);
            else return decimalFormat.format(value);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return unit+" "+decimalFormat.format(value);

    }
}
