/*
 * Passes its unit string straight to UnitValueFormatter and adds no behaviour of its own.
 */
package utils;

import app.utils.UnitValueFormatter;

/**
 * Value axis labels of the total sales chart: grouped amounts with the currency symbol.
 */
public class SuffixValueFormatter extends UnitValueFormatter {

    public SuffixValueFormatter(String unit) {
        super(unit);
    }
}
