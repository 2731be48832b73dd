/*
 * Writes messages to logcat under one fixed tag.
 */
package app.logging;

import android.util.Log;

/**
 * The app's log line: a level ("ERROR", "INFO", ...) and a message, written to logcat under the
 * app's tag at that level (app.location.DateUtils logs its parse failures here).
 */
public class AppLog {

    private static final String TAG = "Corporate";

    public static void log(String level, String message) {
        // Matching ignores case; any other level, null included, logs at INFO, and a null message
        // prints as "null".
        Log.println("ERROR".equalsIgnoreCase(level) ? Log.ERROR : "WARN".equalsIgnoreCase(level) ? Log.WARN : Log.INFO,
                TAG, String.valueOf(message));
    }
}
