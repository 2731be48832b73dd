/*
 * Adds nothing to UnitValueFormatter; the currency string is passed through unchanged as the unit.
 */
package utils;

import app.utils.UnitValueFormatter;

/**
 * Value axis labels of the targets chart: grouped amounts with the currency symbol.
 */
public class CurrencyValueFormatter extends UnitValueFormatter {

    public CurrencyValueFormatter(String currency) {
        super(currency);
    }
}
