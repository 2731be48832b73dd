package app.gallery.model

/**
 * An image of the media store.
 */
class MediaItem(path: String, isSelected: Boolean) : MediaEntry(path, isSelected)
