/*
 * Queues a photo for automatic download when it has a non-blank local path, no remote URL and the
 * DownloadPolicyNone state, and only if the auto-download setting allows photos. When the setting
 * refuses, nothing is queued and an Info message is logged instead.
 */
package view.component.messageViews

import app.chat.status.AttachmentType
import app.logging.DEFAULT
import app.config.LogLevel2
import app.model.MediaKind2
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.CacheEntry
import utils.mediaDownload.DownloadPolicyNone
import utils.mediaDownload.DownloadRequest
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloader2

private class PhotoAutoDownloader(
    private val localPath: String?,
    private val remoteUrl: String?,
    private val policy: DownloadState,
    private val autoDownloadPolicy: CheckAutoDownloadPolicyUseCase,
    private val downloader: MediaDownloader2,
    private val caption: String,
    private val options: DownloadRequest,
) {
    suspend fun autoDownloadPhoto() {
        // Any other combination, including a null or blank localPath, does nothing at all.
        if (!localPath.isNullOrBlank() && remoteUrl == null && policy == DownloadPolicyNone) {
            if (autoDownloadPolicy.shouldDownload(MediaKind2.PHOTO)) {
                // caption is passed as the fileId, and the priority is always NORMAL for these
                // automatic downloads.
                downloader.enqueue(
                    photoPath = localPath,
                    type = AttachmentType.IMAGE,
                    fileId = caption,
                    priority = CacheEntry.NORMAL,
                    options = options,
                )
            } else if (DEFAULT.config.minLevel <= LogLevel2.Info) {
                DEFAULT.log(LogLevel2.Info, "Auto-download for PHOTO is disabled by settings.")
            }
        }
    }
}
