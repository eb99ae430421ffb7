package utils.mediaDownload

/**
 * State of one attachment's download, as MediaDownloadManager publishes it per upload id.
 */
sealed interface DownloadState {

    data object Idle : DownloadState

    data object Queued : DownloadState

    /**
     * Progress state. The fraction comes from ProgressReporter, so it stays within 0..1.
     */
    data class Downloading(val progress: Float) : DownloadState

    /** Every byte has arrived; the file is being decrypted and stored. */
    data object DownloadingCompleted : DownloadState

    /**
     * Failure state; toString shows canRetry=true.
     */
    data class Failed(val error: Exception, val canRetry: Boolean = true) : DownloadState

    /**
     * Final state holding the stored file path; thumbnailPath may be null.
     */
    data class Completed(
        val originalPath: String,
        val thumbnailPath: String?
    ) : DownloadState
}
