/*
 * Reads the device media store to list media folders (buckets) and the files inside one folder,
 * for images, videos or both. Each query sorts by date added ascending, and the cursor is then
 * walked from its last row backwards, so results come newest first. Rows whose file no longer
 * exists on disk are skipped, and repeated paths are dropped. The three bucket listings share one
 * walker, which runs an extra count query for each new bucket using a per-kind selection builder.
 * Every walk checks the thread's interrupt flag and gives up with an empty list once it is set.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.gallery.model.MediaBucket
import app.gallery.model.MediaEntry
import app.gallery.model.MediaItem
import app.gallery.model.VideoItem
import java.io.File

class MediaStoreQuery(private val context: Context) {

    // Walks rows from the newest back; each bucket is judged by the first row seen for it.
    private fun collectBuckets(cursor: Cursor?, uri: Uri, selectionFor: (String) -> String): ArrayList<MediaBucket> {
        val buckets = ArrayList<MediaBucket>()
        val seenBucketIds = HashSet<String>()
        // A null cursor, or one with no rows, skips the loop, so the result is an empty list.
        if (cursor?.moveToLast() == true) {
            do {
                // Thread.interrupted() clears the flag as it reads it, so a cancelled caller gets
                // an empty list rather than a partial one.
                if (Thread.interrupted()) return ArrayList()
                val bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                // The ID is marked seen before the file check, so a bucket whose newest file is
                // missing is left out entirely, even if older files in it still exist.
                if (bucketId !in seenBucketIds) {
                    seenBucketIds.add(bucketId)
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    if (File(path).exists()) {
                        val name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        // Each kept bucket costs one more query, so three distinct buckets mean
                        // four queries in all. The count includes rows whose files are missing on
                        // disk.
                        buckets.add(MediaBucket(bucketId, name, path, countItems(uri, selectionFor(bucketId))))
                    }
                }
            } while (cursor.moveToPrevious())
        }
        cursor?.close()
        return buckets
    }

    /**
     * Counts the rows matching the selection with a fresh query. A null cursor, a negative count
     * or any exception gives 0 instead of failing the listing.
     */
    private fun countItems(uri: Uri, selection: String): Int = try {
        val cursor = context.contentResolver.query(uri, null, selection, null, MediaStore.Images.Media.DATE_ADDED)
        if (cursor == null || cursor.count < 0) { cursor?.close(); 0 } else { val count = cursor.count; cursor.close(); count }
    } catch (e: Exception) { e.printStackTrace(); 0 }

    /**
     * Uses the Files table so images and videos fall into one listing, filtered by
     * imageAndVideoSelection. Each bucket's count applies the same media-type filter plus its ID,
     * so files of other types in the folder are not counted.
     */
    fun getImageAndVideoBuckets(): ArrayList<MediaBucket> {
        val uri = MediaStore.Files.getContentUri("external")
        val cursor = context.contentResolver.query(uri, arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA), imageAndVideoSelection, null, MediaStore.Images.Media.DATE_ADDED)
        return collectBuckets(cursor, uri, ::getSelectionImageAndVideoByBucketId)
    }

    /**
     * No selection here, because the Images table already holds only images; the bucket count then
     * filters only by bucket ID.
     */
    fun getImageBuckets(): ArrayList<MediaBucket> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(uri, arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA), null, null, MediaStore.Images.Media.DATE_ADDED)
        return collectBuckets(cursor, uri, ::getSelectionImageByBucketId)
    }

    fun getVideoBuckets(): ArrayList<MediaBucket> {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(uri, arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA), null, null, MediaStore.Images.Media.DATE_ADDED)
        return collectBuckets(cursor, uri, ::getSelectionVideoByBucketId)
    }

    /**
     * Builds a mixed list in which rows of the video media type become VideoItem and every other
     * row becomes MediaItem. The selection limits those other rows to images.
     */
    fun getImageAndVideoItems(bucketId: String, selectedMediaPathList: List<String>): ArrayList<MediaEntry> {
        val cursor = context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.SIZE), "$imageAndVideoSelection AND bucket_id=$bucketId", null, MediaStore.Files.FileColumns.DATE_ADDED)
        val items = ArrayList<MediaEntry>()
        val seenImages = HashSet<String>()
        // Images and videos use separate seen sets, so a path is only checked for duplicates
        // against entries of its own kind.
        val seenVideos = HashSet<String>()
        if (cursor?.moveToLast() == true) {
            do {
                if (Thread.interrupted()) return ArrayList()
                val mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                // Duration is read for every row but is only used when the row is a video.
                val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    if (path !in seenVideos && File(path).exists()) {
                        val size = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                        // The selected flag is a linear scan of selectedMediaPathList for each
                        // kept row. Size is passed on as the string read from the column.
                        items.add(VideoItem(path, path in selectedMediaPathList, duration, size))
                        seenVideos.add(path)
                    }
                } else {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    if (path !in seenImages && File(path).exists()) {
                        items.add(MediaItem(path, path in selectedMediaPathList))
                        seenImages.add(path)
                    }
                }
            } while (cursor.moveToPrevious())
        }
        cursor?.close()
        return items
    }

    /**
     * Same backwards walk over a single bucket of the Images table, yielding only paths and their
     * selected state.
     */
    fun getImageItems(bucketId: String, selectedMediaPathList: List<String>): ArrayList<MediaItem> {
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Files.FileColumns.DATA),
            "${MediaStore.Images.Media.BUCKET_ID}=$bucketId", null, MediaStore.Images.Media.DATE_ADDED)
        val items = ArrayList<MediaItem>()
        val seen = HashSet<String>()
        if (cursor?.moveToLast() == true) {
            do {
                if (Thread.interrupted()) return ArrayList()
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                if (path !in seen && File(path).exists()) {
                    items.add(MediaItem(path, path in selectedMediaPathList))
                    seen.add(path)
                }
            } while (cursor.moveToPrevious())
        }
        cursor?.close()
        return items
    }

    /**
     * Duration and size are read only after the path passes the duplicate and existence checks,
     * unlike the mixed listing.
     */
    fun getVideoItems(bucketId: String, selectedMediaPathList: List<String>): ArrayList<VideoItem> {
        val cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE), "${MediaStore.Video.Media.BUCKET_ID}=$bucketId", null, MediaStore.Video.Media.DATE_ADDED)
        val items = ArrayList<VideoItem>()
        val seen = HashSet<String>()
        if (cursor?.moveToLast() == true) {
            do {
                if (Thread.interrupted()) return ArrayList()
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                if (path !in seen && File(path).exists()) {
                    val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                    val size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                    items.add(VideoItem(path, path in selectedMediaPathList, duration, size))
                    seen.add(path)
                }
            } while (cursor.moveToPrevious())
        }
        cursor?.close()
        return items
    }

    /**
     * Matches the per-bucket count to the listing's own filter, so mixed buckets count only image
     * and video rows.
     */
    private fun getSelectionImageAndVideoByBucketId(id: String) = "$imageAndVideoSelection AND ${MediaStore.Images.Media.BUCKET_ID}=$id"
    private fun getSelectionImageByBucketId(id: String) = "${MediaStore.Images.Media.BUCKET_ID}=$id"
    private fun getSelectionVideoByBucketId(id: String) = "${MediaStore.Images.Media.BUCKET_ID}=$id"

    companion object {
        /**
         * Kept in parentheses so that appending "AND bucket_id=…" filters both media types;
         * without them, AND would bind only to the video clause.
         */
        private const val imageAndVideoSelection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
    }
}
