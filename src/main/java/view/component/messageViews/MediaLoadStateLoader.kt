/*
 * Resolves a media item's path and duration into state, or marks the item unavailable when no path
 * can be obtained. A local path is measured directly. Otherwise the remote URL is fetched through
 * the downloader and the fetched file is measured.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.files.AndroidFile
import utils.mediaDownload.DownloadRequest
import utils.mediaDownload.MediaDownloader2

private class MediaLoadStateLoader(
    private val localPath: String?,
    private val source: AndroidFile,
    private val remoteUrl: String?,
    private val downloader: MediaDownloader2,
    private val options: DownloadRequest,
    private val state: MutableState<ClearItemsCommand>,
) {
    suspend fun loadState() {
        // Nothing to do once a duration is known or the media was found unavailable.
        when (val value = state.value) {
            is ChatAction -> {
                if (value.duration != null) return
            }
            ReactionReceivedAction1 -> return
            // This state falls through to a fresh resolution attempt.
            ReactionReceivedAction2 -> {}
        }

        if (localPath.isNullOrBlank()) {
            if (remoteUrl.isNullOrBlank()) {
                state.value = ReactionReceivedAction1
                return
            }

            val path = downloader.fetchPath(remoteUrl, options)
            // A failed fetch is stored as unavailable, and the check above then treats that as
            // final.
            if (path == null) {
                state.value = ReactionReceivedAction1
                return
            }

            val duration =
                AudioDurationLoader.estimateDuration(
                    source,
                    listOf(path)
                )
            // The duration may be null here; such a state does not return early, so the next call
            // runs the fetch again.
            state.value = ChatAction(path, duration)
            return
        }

        val duration =
            AudioDurationLoader.estimateDuration(
                source,
                listOf(localPath)
            )
        state.value = ChatAction(localPath, duration)
    }
}
