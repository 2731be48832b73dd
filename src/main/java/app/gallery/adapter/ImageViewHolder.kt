/*
 * Binds an image cell by running the shared bindMedia step for the thumbnail and play icon, then
 * adds a long-click handler that passes the item's uri.
 */
package app.gallery.adapter

import android.view.View
import android.widget.ImageView
import app.gallery.R
import app.gallery.listener.OnMediaClickListener
import app.gallery.listener.OnMediaLongClickListener
import app.gallery.model.MediaItem

class ImageViewHolder(itemView: View) : BaseMediaViewHolder(itemView) {

    private val imgThumbnail: ImageView = itemView.findViewById(R.id.img_thumbnail_cover)

    private val imgPlay: ImageView = itemView.findViewById(R.id.img_play_media)

    fun bind(
        item: MediaItem,
        position: Int,
        onMediaClickListener: OnMediaClickListener,
        onMediaLongClickListener: OnMediaLongClickListener?
    ) {
        super.bindMedia(item, position, onMediaClickListener, imgThumbnail, imgPlay)

        itemView.setOnLongClickListener {
            onMediaLongClickListener?.onMediaLongClick(item.uri)
            // Returning false leaves the long click unconsumed, so other long-click handling, such
            // as a context menu, can still run.
            return@setOnLongClickListener false
        }
    }
}
