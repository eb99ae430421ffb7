/*
 * Moves a voice message's media through the DownloadState held in a shared MutableState. load()
 * first checks that state and continues only when it is DownloadPending or a ThumbnailReady with
 * no aspectRatio. With no transcript it fetches a preview by thumbnailName through
 * MediaDownloadManager; otherwise it uses the transcript as the path. On success it reads a
 * duration via MediaMetadataCache and stores ThumbnailReady, and on failure it stores IdleState.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.core.FileUtils
import utils.mediaDownload.AttachmentDecryptionMaterial
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.DownloadState

/**
 * Helper class to load voice transcript or preview
 */
class VoiceTranscriptLoader(
    private val transcript: String?,
    private val fileUtils: FileUtils,
    private val thumbnailName: String?,
    private val mediaDownloadManager: MediaDownloadManager,
    private val attachmentParams: AttachmentDecryptionMaterial,
    private val stateHolder: MutableState<DownloadState>
) {

    suspend fun load() {
        // Only proceed while pending or while the ready state has no duration yet
        when (val current = stateHolder.value) {
            is ThumbnailReady -> if (current.aspectRatio != null) return
            // Once the state is idle, every later call stops here, so a failed or missing preview
            // is not retried.
            IdleState -> return
            DownloadPending -> Unit
        }

        // If no transcript, fetch preview from service
        if (transcript.isNullOrBlank()) {
            // Copying the property into a local lets the blank check smart-cast it to non-null for
            // fetchPreview.
            val name = thumbnailName
            if (name.isNullOrBlank()) {
                stateHolder.value = IdleState
                return
            }

            val path = mediaDownloadManager.fetchPreview(name, attachmentParams)

            // A null path from the fetch is handled the same way as a missing name.
            if (path == null) {
                stateHolder.value = IdleState
                return
            }

            val pathsToLoad = arrayListOf(path)
            val duration = MediaMetadataCache.loadDuration(fileUtils, pathsToLoad)
            stateHolder.value = ThumbnailReady(path, duration)
        } else {
            // Here the transcript string is passed as the path for the duration lookup. The stored
            // path instead comes from resolving thumbnailName, or an empty string when that name
            // is null.
            val pathsToLoad = arrayListOf(transcript)
            val duration = MediaMetadataCache.loadDuration(fileUtils, pathsToLoad)
            stateHolder.value = ThumbnailReady(fileUtils.resolvePath(thumbnailName ?: ""), duration)
        }
    }
}
