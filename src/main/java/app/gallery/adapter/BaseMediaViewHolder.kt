/*
 * Binds one media cell: Glide loads the item's Uri center-cropped into the given thumbnail view,
 * the play icon shows only for a VideoItem, and the cell's selected state mirrors the item's flag.
 * A tap reports the position passed in at bind time, not a position looked up when the tap
 * happens.
 */
package app.gallery.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.listener.OnMediaClickListener
import app.gallery.model.MediaEntry
import app.gallery.model.VideoItem
import com.bumptech.glide.Glide

/**
 * Shared binding of a media cell: the thumbnail, the play icon (videos only), the selected state
 * and the tap.
 */
open class BaseMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindMedia(
        item: MediaEntry,
        position: Int,
        onMediaClickListener: OnMediaClickListener,
        imgThumbnail: ImageView,
        imgPlay: ImageView
    ) {
        Glide.with(itemView).load(item.uri).centerCrop().into(imgThumbnail)
        imgPlay.visibility = if (item is VideoItem) View.VISIBLE else View.GONE
        itemView.isSelected = item.isSelected
        itemView.setOnClickListener { onMediaClickListener.onMediaClick(position) }
    }
}
