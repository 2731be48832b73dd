/*
 * Binds one bucket row: the cover is sized to a square, loaded by Glide from the bucket's cover
 * path, and the name and count take the caller's text size. A click reports the holder's adapter
 * position, which the listener must map back to a bucket.
 */
package app.gallery.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.gallery.R
import app.gallery.listener.OnMediaClickListener
import app.gallery.model.MediaBucket
import app.gallery.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imgBucketCover: ImageView = itemView.findViewById(R.id.img_bucket_cover)

    private val tvBucketTitle: TextView = itemView.findViewById(R.id.tv_bucket_title)

    private val tvBucketCount: TextView = itemView.findViewById(R.id.tv_bucket_count)

    fun bind(
        mediaBucket: MediaBucket,
        imgSize: Int,
        textSize: Float,
        onMediaBucketClickListener: OnMediaClickListener
    ) {
        // Both sides take imgSize, so the cover view is square and matches the decode size
        // requested from Glide below.
        imgBucketCover.layoutParams.height = imgSize
        imgBucketCover.layoutParams.width = imgSize

        // A null coverPath hands Glide a null model, so no cover is fetched; the loading_bg colour
        // shows while a cover loads.
        Glide.with(itemView)
            .load(mediaBucket.coverPath?.let { UriUtils.getUri(it) })
            .apply(
                (RequestOptions.overrideOf(imgSize, imgSize).centerCrop() as RequestOptions)
                    .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.loading_bg)))
            )
            .into(imgBucketCover)

        tvBucketTitle.text = mediaBucket.name
        tvBucketTitle.textSize = textSize

        tvBucketCount.text = mediaBucket.count.toString()
        tvBucketCount.textSize = textSize

        itemView.setOnClickListener {
            // The position is read at click time rather than bind time, so it can be NO_POSITION
            // (-1) after removal.
            onMediaBucketClickListener.onMediaClick(adapterPosition)
        }
    }
}
