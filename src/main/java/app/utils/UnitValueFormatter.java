package app.utils;

import java.text.DecimalFormat;

public class UnitValueFormatter extends s4.f_2 {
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
    public String a(float value, q4.a_2 axis) {
        // Axes of type q4.i_2 get bare numbers. Others prefix the unit only for positive values,
        // so zero and negatives show none.
        if(axis instanceof q4.i_2) return decimalFormat.format(value);
        else{
            if(value > 0) return unit+" "+decimalFormat.format(value);
            else return decimalFormat.format(value);
        }
    }

    @Override
    public String d(float value) {
        return unit+" "+decimalFormat.format(value);

    }
}
