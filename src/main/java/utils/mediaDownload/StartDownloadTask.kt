/*
 * Decides what to do when a download is requested: reuse a usable cached file, delete unusable
 * cached files, reprioritize an active download, or queue a new DownloadTask. Cache checks come
 * first and may set the state to Completed and return early; only after that is the current state
 * read.
 */
package utils.mediaDownload

import co.touchlab.kermit.Logger
import app.chat.status.AttachmentType

suspend fun MediaDownloadManager.startDownloadTask(
    uploadId: String,
    cachedPath: String?,
    type: AttachmentType,
    source: DownloadPriority,
    params: AttachmentDecryptionMaterial?
) {
    // A cache hit is either a non-blank cachedPath that exists on disk, or any completed file that
    // cacheManager finds for the id.
    val hasCache = (!cachedPath.isNullOrBlank() && cacheManager.fileUtils.exists2(cachedPath)) ||
            cacheManager.findCompletedFile(uploadId) != null
    if (hasCache) {
        // A completed file in the temp directory takes precedence over cachedPath.
        val effectivePath = cacheManager.findCompletedFile(uploadId) ?: cachedPath
        // Video and audio files also need a readable duration or at least 4 KiB of data
        val cacheReady = effectivePath != null &&
            fileUtils.exists2(effectivePath) && fileUtils.getFileSize(effectivePath) > 0L &&
                    (type != AttachmentType.VIDEO && type != AttachmentType.AUDIO ||
                            (fileUtils.exists2(effectivePath) &&
                                    fileUtils.getFileSize(effectivePath) > 0L &&
                                    (type != AttachmentType.VIDEO && type != AttachmentType.AUDIO ||
                                            fileUtils.getMediaDurationSec(
                                                effectivePath
                                            ) != null) ||
                                    fileUtils.getFileSize(effectivePath) >= 4096L))
        if (cacheReady) {
            // Thumbnails are looked up only for IMAGE and VIDEO; other types complete with a null
            // thumbnail path.
            val thumb = if (type == AttachmentType.IMAGE || type == AttachmentType.VIDEO) {
                cacheManager.fileUtils.getThumbnailPath(uploadId)
            } else null
            val finalHighRes = cacheManager.findCompletedFile(uploadId) ?: cachedPath ?: ""
            setItemState(uploadId, DownloadState.Completed(originalPath = finalHighRes, thumbnailPath = thumb))
            return
        } else if (effectivePath != null) {
            Logger.w("MediaDownloadManager: cached $uploadId is not usable — re-downloading")
            val resolvedCachedPath =
                if (cachedPath.isNullOrBlank()) null else cachedPath
            // Unusable files are deleted, but any path equal to the caller's non-blank cachedPath
            // is kept, so only paths derived from the id are removed.
            if (effectivePath != resolvedCachedPath) {
                fileUtils.deleteFile(effectivePath)
            }
            val fallbackPath = cacheManager.findCompletedFile(uploadId)
            if (fallbackPath != null && fallbackPath != resolvedCachedPath) {
                fileUtils.deleteFile(fallbackPath)
            }
            // Both the bare temp path and its .mp4 variant are cleared, because videos are
            // decrypted to the .mp4 name.
            val partialBase = fileUtils.getTempFilePath(uploadId)
            if (partialBase != null) {
                if (partialBase != resolvedCachedPath && fileUtils.exists2(partialBase)) {
                    fileUtils.deleteFile(partialBase)
                }
                val mp4Path = "${partialBase}.mp4"
                if (mp4Path != resolvedCachedPath && fileUtils.exists2(mp4Path)) {
                    fileUtils.deleteFile(mp4Path)
                }
            }
        }
    }

    // State is read only after cache handling. Active downloads are only reprioritized, Completed
    // is left as is unless its cache was found unusable above, and any other state queues a new task.
    val current = state.value[uploadId].takeUnless { hasCache && it is DownloadState.Completed }
    when (current) {
        is DownloadState.Downloading,
        is DownloadState.DownloadingCompleted -> {
            reprioritize(uploadId, source)
        }

        is DownloadState.Completed -> { /* already done */ }
        else -> {
            // createdAt holds the request time in epoch milliseconds. The caller's cachedPath is
            // kept as localPath even when its cache was found unusable.
            val newTask = DownloadTask(
                uploadId = uploadId,
                attachmentType = type,
                priority = source,
                encryption = params,
                localPath = cachedPath,
                createdAt = System.currentTimeMillis()
            )
            addToQueue(newTask)
        }
    }
}
