package app.gallery.model

/**
 * A video of the media store, with its duration in milliseconds and its size in bytes as text.
 */
class VideoItem(path: String, isSelected: Boolean, val duration: Long, val size: String?) :
    MediaEntry(path, isSelected)
