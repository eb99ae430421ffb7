package utils.mediaDownload

import download.DownloadScope

/**
 * Fetches attachment bytes from the file service. [DownloadPriority.HIGH] bypasses the
 * auto-download policy for [DownloadScope]; a blocked or failed download gives null (or an
 * unsuccessful [StreamDownloadResult]).
 */
interface MediaDownloader {
    suspend fun downloadBytes(
        fileId: String,
        token: String,
        priority: DownloadPriority,
        scope: DownloadScope,
        onProgress: ((Float) -> Unit)?,
    ): ByteArray?

    suspend fun downloadPreviewBytes(fileId: String, token: String): ByteArray?

    /** Appends to [path] from [offset] on. */
    suspend fun downloadToFile(
        fileId: String,
        token: String,
        path: String,
        offset: Long,
        priority: DownloadPriority,
        scope: DownloadScope,
        onProgress: ((Float) -> Unit)?,
    ): StreamDownloadResult
}
