package app.gallery.model

import android.net.Uri
import app.gallery.util.UriUtils

/**
 * One picked or pickable file of the media store: its path and whether it is selected.
 */
open class MediaEntry(val path: String, var isSelected: Boolean) {

    /** The file as a Uri, for loading and for handing to listeners. */
    val uri: Uri
        get() = UriUtils.getUri(path)
}
