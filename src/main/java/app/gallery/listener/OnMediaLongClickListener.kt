/*
 * Callback with one method that receives a long-pressed item's Uri.
 */
package app.gallery.listener

import android.net.Uri

/**
 * Told the Uri of a long-pressed media item.
 */
interface OnMediaLongClickListener {
    fun onMediaLongClick(uri: Uri)
}
