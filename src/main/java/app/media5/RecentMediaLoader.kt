/*
 * Scans every item the shared selection returns, newest first, on the IO dispatcher, and folds the
 * rows into albums in a single pass. Counters track the recents and videos totals and their
 * first-seen covers. An insertion-ordered map of AlbumBucket collects each bucket's count, title
 * and cover. Rows arrive by date_added and then _id, both descending, so each first-seen cover is
 * that group's newest item.
 */
package app.media5

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Build album/bucket metadata from MediaStore: "recents" with every item, "videos" when
 * there are any, then one entry per bucket.
 */
internal suspend fun loadMediaAlbums(
    context: Context,
): List<MediaAlbum> = withContext(Dispatchers.IO) {
    val resolver = context.contentResolver
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Files.getContentUri("external")
    } else {
        MediaStore.Files.getContentUri("external")
    }
    val projection = arrayOf("_id", "media_type", "bucket_id", "bucket_display_name")
    val (selection, selectionArgs) = buildSelection(null, false, null)
    // A null cursor and a query exception both yield an empty list. The exception is logged at
    // Error only when the logger's minimum severity lets it through.
    val cursor = try {
        resolver.query(collection, projection, selection, selectionArgs, "date_added DESC, _id DESC")
            ?: return@withContext emptyList()
    } catch (e: Exception) {
        val message = "RecentMediaLoader: album query failed \u2014 ${e.message}"
        val logger = Logger
        if (logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
            logger.processLog(Severity.Error, logger.tag, null, message)
        }
        return@withContext emptyList()
    }
    val buckets = LinkedHashMap<Long, AlbumBucket>()
    var totalCount = 0
    var recentsCover: String? = null
    var videoCount = 0
    var videoCover: String? = null
    cursor.use {
        val idIdx = it.getColumnIndexOrThrow("_id")
        val typeIdx = it.getColumnIndexOrThrow("media_type")
        val bucketIdx = it.getColumnIndex("bucket_id")
        val nameIdx = it.getColumnIndex("bucket_display_name")
        // Without a bucket_id column no grouping is possible, so the result is empty rather than
        // recents alone.
        if (bucketIdx < 0) return@withContext emptyList()
        while (it.moveToNext()) {
            val id = it.getLong(idIdx)
            val isVideo = it.getInt(typeIdx) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            val uri = if (isVideo) {
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            } else {
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            }
            val uriString = uri.toString()
            totalCount++
            if (recentsCover == null) recentsCover = uriString
            if (isVideo) {
                videoCount++
                if (videoCover == null) videoCover = uriString
            }
            val bucketId = it.getLong(bucketIdx)
            var bucket = buckets[bucketId]
            if (bucket == null) {
                // Only a bucket's first row sets its title and cover. A null or missing display
                // name becomes an empty title.
                val title = if (nameIdx >= 0) it.getString(nameIdx) ?: "" else ""
                bucket = AlbumBucket(title, uriString)
                buckets[bucketId] = bucket
            }
            bucket.count++
        }
    }
    // No rows means no albums at all, not an empty recents album.
    if (totalCount == 0) return@withContext emptyList()
    val result = ArrayList<MediaAlbum>(buckets.size + 2)
    result.add(MediaAlbum("recents", itemCount = totalCount, coverUri = recentsCover))
    if (videoCount > 0) {
        result.add(MediaAlbum("videos", videosOnly = true, itemCount = videoCount, coverUri = videoCover))
    }
    // Buckets keep the order they were first seen, which is the order of their newest items. A
    // blank title falls back to the bucket id, so 12345 becomes "12345".
    for ((bucketId, bucket) in buckets) {
        val title = if (bucket.title.isBlank()) bucketId.toString() else bucket.title
        result.add(MediaAlbum("bucket_$bucketId", bucketId, title = title, itemCount = bucket.count, coverUri = bucket.coverUri))
    }
    result
}

/** One bucket while the albums are counted: its newest item's title and cover, and its item count. */
private class AlbumBucket(val title: String, val coverUri: String) {
    var count = 0
}
