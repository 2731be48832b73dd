/*
 * Static helpers for text formatting, colours, date spans and device state, with no state of their
 * own except one shared random generator. The number formatters pin Locale.US, so decimals always
 * use a point, while the date formatters use the device locale. Several date helpers depend on
 * each other: timeAgoLong falls back to formatDate, and getDaysBetweenString, timeAgoShort and
 * timeAgoLong all cut millisecond differences into whole units with TimeUnit truncation. Methods
 * that take a Date or String mostly guard null, but the plain span methods do not.
 */
package app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dormedor.corporate.application.BaseApplication;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Shared static helpers: number and date formatting, time spans, colours, sizes, orientation.
 */
public class CommonUtils {

    /**
     * One generator is shared by all randomColor calls instead of a new Random being created on
     * each call.
     */
    private static final Random RANDOM = new Random();

    private CommonUtils() {
    }

    /* ---------- numbers ---------- */

    public static String formatDouble(double value) {
        // Locale.US keeps the decimal separator a point whatever the device language, for example
        // 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatDouble(float value) {
        return formatDouble((double) value);
    }

    public static String formatAmount(double value) {
        // The comma flag adds thousands grouping, for example 1234567.891 gives "1,234,567.89".
        return String.format(Locale.US, "%,.2f", value);
    }

    public static String formatFloat(float value, int decimals) {
        // The pattern is built from decimals, so 3 becomes "%.3f" and 2.5f gives "2.500".
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static float dpToPx(float dp) {
        // Uses the system display density rather than a context's, so at density 2.0, 16 dp gives
        // 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /* ---------- text ---------- */

    /** Up to two capital letters: first letters of the first two words. */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Trimming first means split on runs of whitespace never yields an empty first word, so "
        // ann marie lee" gives the words ann, marie and lee.
        String[] words = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // The loop stops once two letters are collected, so "ann marie lee" gives "AM" and a
        // single word gives one letter.
        for (int i = 0; i < words.length && initials.length() < 2; i++) {
            initials.append(Character.toUpperCase(words[i].charAt(0)));
        }
        return initials.toString();
    }

    /** Letters, digits, spaces and - _ . only, not blank. */
    public static boolean isValidName(String name) {
        // The pattern must match the whole string; \p{L} and \p{N} accept letters and digits from
        // any script, not only ASCII.
        return name != null && !name.trim().isEmpty() && name.matches("[\\p{L}\\p{N} _.\\-]+");
    }

    /** A body sent as a quoted JSON string ("{\"a\":1}") back to plain JSON text. */
    public static String cleanQuotedString(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        // Only strips the quotes when both ends carry one. The escaped quotes are then restored
        // before escaped backslashes, so "{\"a\":1}" wrapped in quotes becomes {"a":1}.
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return s;
    }

    public static String toJson(ArrayList<?> list) {
        // A new Gson is built on every call, and each element is serialized by its runtime type.
        return new Gson().toJson(list);
    }

    /** The text with the given part drawn in the given colour. */
    public static CharSequence highlightSubstring(String text, String part, int color) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence is coloured. A null or absent part returns the text unstyled,
        // and text itself must not be null.
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /* ---------- colours ---------- */

    /** "#RRGGBB"/"#AARRGGBB" for a colour given with or without '#', or null when it is no colour. */
    public static String normalizeHexColor(String color) {
        if (color == null) {
            return null;
        }
        String hex = color.trim();
        if (!hex.startsWith("#")) {
            hex = "#" + hex;
        }
        // Expands three-digit shorthand by doubling each digit, so "f0a" becomes "#f0a" and then
        // "#ff00aa".
        if (hex.length() == 4) {
            hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
        }
        // Anything that is not 6 or 8 hex digits after the '#' gives null, for example "#12345".
        return hex.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})") ? hex : null;
    }

    public static int randomColor() {
        // Each channel is drawn from 0 to 199, so the colour is never close to white and text on
        // it stays readable.
        return Color.rgb(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200));
    }

    /** A drawable resource (bitmap or vector) drawn into a bitmap of its own size; null if none. */
    public static Bitmap loadBitmapResource(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // Drawables without a size, such as plain colours, report -1. Clamping to 1 keeps
        // createBitmap from being asked for a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /* ---------- dates and times ---------- */

    public static String formatTime(long millis) {
        // A fresh SimpleDateFormat is built on every call, so no formatter is shared between
        // threads.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** "yyyy-MM-dd..." or "dd-MM-yyyy..." to "dd MMM yyyy"; the text unchanged if it is neither. */
    public static String formatDateString(String date) {
        if (date == null) {
            return "";
        }
        // Patterns are tried in order and the first one that parses wins. A parse failure falls
        // through to the next pattern, and if both fail the input is returned as given.
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                // Non-lenient parsing rejects out-of-range parts, such as month 13, instead of
                // rolling them into the next year.
                in.setLenient(false);
                // Only the first ten characters are parsed, so any time part after the date is
                // ignored.
                String head = date.length() >= 10 ? date.substring(0, 10) : date;
                return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(in.parse(head));
            } catch (Exception ignored) {
            }
        }
        return date;
    }

    /** True when the two timestamps ("yyyy-MM-dd HH:mm:ss") fall on different days. */
    public static boolean isDateDifferent(String first, String second) {
        if (first == null || second == null) {
            return true;
        }
        // Compares the first ten characters as text, so the result is "same day" only when the
        // date prefixes are identical. It does no time-zone conversion, and a null on either side
        // counts as different.
        String a = first.length() >= 10 ? first.substring(0, 10) : first;
        String b = second.length() >= 10 ? second.substring(0, 10) : second;
        return !a.equals(b);
    }

    /** A time given in UTC, moved to the device's time zone. */
    public static Date shiftToLocalTime(Date utc) {
        if (utc == null) {
            return null;
        }
        // Adds the zone offset in effect at that instant, so daylight saving is respected. With an
        // offset of +2 h, 10:00 UTC becomes 12:00 in the returned Date's millis.
        return new Date(utc.getTime() + TimeZone.getDefault().getOffset(utc.getTime()));
    }

    public static long minutesBetween(Date from, Date to) {
        // Truncates toward zero: 90 seconds gives 1. If to is before from the result is negative,
        // and a null argument throws.
        return TimeUnit.MILLISECONDS.toMinutes(to.getTime() - from.getTime());
    }

    /** Minutes from one time to the other; 0 when either is missing or the span is negative. */
    public static double minutesBetweenSafe(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        // Keeps fractions, so 90 seconds gives 1.5. A negative span is clamped to 0.
        return Math.max(0, (to.getTime() - from.getTime()) / 60000.0);
    }

    public static double hoursBetween(Date from, Date to) {
        // Keeps fractions and sign, so 90 minutes gives 1.5 and a reversed pair gives -1.5.
        return (to.getTime() - from.getTime()) / 3600000.0;
    }

    /** "Today", "1 day", "n days" from the first date to the second (negative spans as "Expired"). */
    public static String getDaysBetweenString(Date from, Date to) {
        // Days are truncated, so a span of 23 hours counts as 0 and gives "Today", and 47 hours
        // gives "1 day".
        long days = TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
        // The sign is checked on the raw milliseconds, so even a span one millisecond negative is
        // "Expired".
        if (to.getTime() < from.getTime()) {
            return "Expired";
        }
        if (days == 0) {
            return "Today";
        }
        return days == 1 ? "1 day" : days + " days";
    }

    /** "now", "5m", "3h", "2d", "4w" since the given time. */
    public static String timeAgoShort(long millis) {
        // Times in the future are clamped to a difference of 0 and read "now". For example, 90
        // minutes gives "1h" and 10 days gives "1w".
        long diff = Math.max(0, System.currentTimeMillis() - millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        if (minutes < 1) return "now";
        if (minutes < 60) return minutes + "m";
        long hours = minutes / 60;
        if (hours < 24) return hours + "h";
        long days = hours / 24;
        if (days < 7) return days + "d";
        return (days / 7) + "w";
    }

    /** "just now", "5 minutes ago", "3 hours ago", "yesterday", or the date. */
    public static String timeAgoLong(long millis) {
        // Future times clamp to "just now". Ages from 24 to 47 hours give "yesterday", and ages of
        // seven days or more fall back to formatDate.
        long diff = Math.max(0, System.currentTimeMillis() - millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
        long hours = minutes / 60;
        if (hours < 24) return hours == 1 ? "1 hour ago" : hours + " hours ago";
        long days = hours / 24;
        if (days == 1) return "yesterday";
        if (days < 7) return days + " days ago";
        return formatDate(millis);
    }

    /* ---------- device ---------- */

    public static boolean hasLocationPermission() {
        // Uses the application context from BaseApplication, so no activity is needed. Either fine
        // or coarse permission counts as granted.
        Context context = BaseApplication.getAppContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout, so both large and xlarge screens count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void lockPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Locks the screen to its current orientation, or releases it. */
    public static void lockOrientation(Activity activity, boolean lock) {
        if (activity == null) {
            return;
        }
        if (lock) {
            int orientation = activity.getResources().getConfiguration().orientation;
            // The sensor variants still allow the 180° flip within the locked orientation.
            activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            // Unspecified hands the orientation choice back to the system.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
