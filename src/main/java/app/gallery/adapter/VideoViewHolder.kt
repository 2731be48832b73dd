/*
 * Binds a video cell: the shared bindMedia step fills the thumbnail and play icon, the millisecond
 * duration is split into hours, minutes and seconds, and the byte-count string becomes a
 * 1024-based readable size, with both texts at the caller's size.
 */
package app.gallery.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gallery.R
import app.gallery.listener.OnMediaClickListener
import app.gallery.model.VideoItem
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.pow

class VideoViewHolder(itemView: View) : BaseMediaViewHolder(itemView) {

    private val imgThumbnail: ImageView = itemView.findViewById(R.id.img_video_thumbnail)

    private val imgPlay: ImageView = itemView.findViewById(R.id.img_video_play)

    private val tvTime: TextView = itemView.findViewById(R.id.tv_media_time)

    private val tvSize: TextView = itemView.findViewById(R.id.tv_media_size)

    fun bind(
        videoItem: VideoItem,
        position: Int,
        textSize: Float,
        onMediaClickListener: OnMediaClickListener
    ) {
        super.bindMedia(videoItem, position, onMediaClickListener, imgThumbnail, imgPlay)

        val time = videoItem.duration.toLong()
        // Seconds and minutes wrap at 60 but hours do not, so 3,725,000 ms gives 1 h, 2 min, 5 s.
        val second = TimeUnit.MILLISECONDS.toSeconds(time) % 60
        val minute = TimeUnit.MILLISECONDS.toMinutes(time) % 60
        val hour = TimeUnit.MILLISECONDS.toHours(time)

        tvTime.textSize = textSize
        // Videos under an hour use the minute-second string.
        tvTime.text = if (hour > 0) {
            itemView.context.getString(R.string.video_time_hm, hour, minute, second)
        } else {
            itemView.context.getString(R.string.video_time_ms, minute, second)
        }

        tvSize.textSize = textSize
        // Size in bytes shown with a 1024-based unit
        tvSize.text = videoItem.size?.let {
            return@let when (it) {
                "0" -> "0"
                else -> {
                    val units = arrayListOf<CharSequence>("B", "KB", "MB", "GB", "TB")
                    // The base-1024 exponent: for "1536000", about 6.19 / 3.01 truncates to 2,
                    // selecting MB, and 1536000 / 1048576 formats as 1.5 MB.
                    val digitGroups = (log10(it.toDouble()) / log10(1024.0)).toInt()
                    TextUtils.concat(
                        DecimalFormat("#,##0.#").format(it.toDouble() / 1024.0.pow(digitGroups.toDouble())),
                        " ",
                        units[digitGroups]
                    )
                }
            }
        } ?: ""
    }
}
