package utils.mediaDownload

/**
 * Final DownloadState holding the stored file path; thumbnailPath may be null.
 */
data class Completed(
    val originalPath: String,
    val thumbnailPath: String?
) : DownloadState
