package app.gallery.model

/**
 * A media folder: its bucket id and name, the path of its newest file as cover, and its file count.
 */
class MediaBucket(val id: String, val name: String?, val coverPath: String?, val count: Int)
