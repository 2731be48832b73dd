/*
 * Builds a new, uniquely timed path for each recording, named by the given prefix and the current
 * second, in a folder that exists before the path is returned.
 */
package util

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the bug reporter writes the videos it produces.
 */
class ShakeBugFileHelper {
    companion object {
        /** A new file path like files/shakebug/VIDEO_20240131_154500.mp4; its folder is created. */
        fun createOutputPath(context: Context, prefix: String): String {
            // Falls back to internal app storage when getExternalFilesDir returns null because
            // external storage is unavailable.
            val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, "shakebug")
            folder.mkdirs()
            // Locale.US keeps the stamp in ASCII digits: 8 date digits, an underscore and 6 time
            // digits. Two calls with the same prefix in the same second give the same path.
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            return File(folder, "${prefix}_$stamp.mp4").absolutePath
        }
    }
}
