/*
 * Writes each message twice, to logcat under the tag ShakeBug and as one appended line in a file
 * in the app's private files directory. clear deletes the whole file, and the next log call starts
 * a new one.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The bug reporter's log: lines appended to shakebug.log in the app's files, cleared when a report
 * is sent.
 */
public final class ShakeBugLogger {

    private static final String FILE = "shakebug.log";

    private ShakeBugLogger() {
    }

    public static void log(Context context, String message) {
        Log.d("ShakeBug", message);
        // The true flag opens the file in append mode. A write failure is only reported to logcat
        // and never thrown to the caller.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE), true)) {
            writer.write(message);
            writer.write('\n');
        } catch (IOException e) {
            Log.w("ShakeBug", "log not written", e);
        }
    }

    public static void clear(Context context) {
        // The result of delete is ignored, so clearing a log that does not exist does nothing.
        new File(context.getFilesDir(), FILE).delete();
    }
}
