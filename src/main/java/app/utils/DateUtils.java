/*
 * Gives the news feed, notification and list-row callers date, colour and size helpers. Most of
 * them forward to CommonUtils unchanged, so behaviour changes belong there. The rest are small
 * view helpers for margins, density conversion and font families, plus a map-to-text conversion
 * whose output format is read back elsewhere.
 */
package app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date, size and style helpers of the news feed, notifications and list rows (the same family as
 * CommonUtils, under the name those callers use).
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String formatDouble(double value) {
        return CommonUtils.formatDouble(value);
    }

    public static String timeAgoShort(long millis) {
        return CommonUtils.timeAgoShort(millis);
    }

    public static Date shiftToLocalTime(Date utc) {
        return CommonUtils.shiftToLocalTime(utc);
    }

    public static String normalizeHexColor(String color) {
        return CommonUtils.normalizeHexColor(color);
    }

    /** A copy of the map as text, "{key=value, ...}" (MainView.parseDataMap reads it back). */
    public static String mapToString(Map<String, String> map) {
        // HashMap.toString gives "{k=v, k2=v2}", and a null map gives "{}". Entry order is not
        // fixed, so a reader must not rely on position.
        return String.valueOf(map == null ? new HashMap<String, String>() : new HashMap<>(map));
    }

    public static int dpToPx(float dp) {
        // Rounds CommonUtils' system-density result, for example 1.5 dp at density 2.625 is 3.9375
        // and gives 4.
        return Math.round(CommonUtils.dpToPx(dp));
    }

    public static float pxToDp(Context context, float px) {
        // Uses the given context's density, the inverse of dpToPx, so at density 2.0, 32 px gives
        // 16 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params are changed; any other view is left as it is.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            // Setting the params again is what requests a new layout with the margins.
            view.setLayoutParams(params);
        }
    }

    /**
     * The named font family on the text view. Google's downloadable fonts need the Play services
     * font provider; the family is taken from the platform's fonts instead.
     */
    public static void applyGoogleFont(Context context, TextView view, String fontName) {
        if (fontName == null || fontName.trim().isEmpty()) {
            return;
        }
        // The name is lower-cased with spaces turned to hyphens, so "Open Sans" asks for the
        // "open-sans" family. Typeface.create gives a default face when no family of that name
        // exists.
        view.setTypeface(Typeface.create(fontName.trim().toLowerCase().replace(' ', '-'), Typeface.NORMAL));
    }
}
