/*
 * Starts a background fetch of a message's video when the file is not on the device yet and the
 * video auto-download setting allows it. The effect reruns when the path, download state, sender
 * side, message or id changes, and it checks its guards again on each run.
 */
package view.component.messageViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import co.touchlab.kermit.Logger
import dataModel.Message
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import download.DownloadScope
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager

/**
 * Handles auto-download logic for Video messages.
 */
@Composable
fun AutoDownloadVideoEffect(
    mediaKey: String?,
    mediaState: DownloadState,
    isUserMessage: Boolean,
    messageStatus: Message,
    videoPath: String?,
    autoDownloadUseCase: CheckAutoDownloadPolicyUseCase,
    downloader: MediaDownloadManager,
    messageId: String,
    mediaKeyType: AttachmentDecryptionMaterial?
) {
    LaunchedEffect(videoPath, mediaState, isUserMessage, messageStatus, messageId) {
        // The effect stops here if there is no key, if the download state is not Idle, if a path
        // already exists, or if the message is the user's own and is still sending, pending or
        // failed. For example, a user message in SENDING returns here even when it has a key.
        if (mediaKey.isNullOrBlank() || mediaState != DownloadState.Idle ||
            (isUserMessage && messageStatus.status in listOf(
                MessageStatus.SENDING,
                MessageStatus.FAILED,
                MessageStatus.PENDING
            )) || videoPath != null
        ) return@LaunchedEffect

        // The key is known to be non-null from the guard above. If the policy says no for VIDEO
        // scope, nothing is queued and the reason is only logged.
        if (autoDownloadUseCase.shouldDownload(DownloadScope.VIDEO)) {
            // No path is on the device here (checked above), so none goes with the task.
            downloader.queueUpload(
                uploadId = mediaKey,
                attachmentType = AttachmentType.VIDEO,
                url = videoPath,
                decryptionMaterial = mediaKeyType,
                priority = DownloadPriority.NORMAL
            )
        } else {
            Logger.i { "Auto-download for Video is DISABLED by settings." }
        }
    }
}
