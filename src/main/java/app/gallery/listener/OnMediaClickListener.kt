/*
 * Callback with one method that receives a tapped item's adapter position.
 */
package app.gallery.listener

/**
 * Told the adapter position of a tapped bucket or media item.
 */
interface OnMediaClickListener {
    fun onMediaClick(position: Int)
}
