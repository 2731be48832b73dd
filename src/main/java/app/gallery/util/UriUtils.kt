package app.gallery.util

import android.net.Uri
import java.io.File

/**
 * Turns media store file paths into Uris.
 */
object UriUtils {

    /** A content or file Uri is kept as it is; a plain path becomes a file Uri. */
    @JvmStatic
    fun getUri(path: String): Uri =
        if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path)
        else Uri.fromFile(File(path))
}
