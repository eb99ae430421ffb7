/*
 * Queues an automatic photo download at normal priority when the policy allows the PHOTO scope. If
 * the policy refuses, it logs that settings disabled it. When the preconditions below fail, it
 * does nothing.
 */
package view.component.messageViews

import download.DownloadScope
import app.logging.Log2
import app.chat.status.AttachmentType
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager

internal class PhotoAutoDownloadCoroutine(
    private val url: String?,
    private val tag: String?,
    private val mode: DownloadState,
    private val autoDownloadPolicy: CheckAutoDownloadPolicyUseCase,
    private val downloader: MediaDownloadManager,
    private val fileName: String?,
    private val options: AttachmentDecryptionMaterial?,
) {
    suspend operator fun invoke() {
        // All three checks must hold: a non-blank URL, a null tag and an Idle state. A tagged
        // attachment, or one past Idle, is never queued here.
        if (!url.isNullOrBlank() && tag == null && mode == DownloadState.Idle) {
            if (autoDownloadPolicy.shouldDownload(DownloadScope.PHOTO)) {
                downloader.queueUpload(
                    uploadId = url,
                    attachmentType = AttachmentType.IMAGE,
                    url = fileName,
                    priority = DownloadPriority.NORMAL,
                    decryptionMaterial = options
                )
            } else {
                Log2.i { "Auto-download for PHOTO is disabled by settings." }
            }
        }
    }
}
