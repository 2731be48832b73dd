// Stand-in for MPAndroidChart (not served): Utils, only the members the app calls.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    private Utils() { }

    /** The number rounded to the given digits, with grouping separators when asked for. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP);
        String pattern = (separateThousands ? "#,##0" : "0") + (digitCount > 0 ? "." + "0".repeat(digitCount) : "");
        // Separators follow the default locale here, while MPAndroidChart always uses a dot for
        // decimals.
        return new java.text.DecimalFormat(pattern).format(value);
    }
}
