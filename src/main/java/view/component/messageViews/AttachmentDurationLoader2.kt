/*
 * Fills a duration state for an attachment, preferring the attachment's own duration and otherwise
 * fetching one from its source URL.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import media.MediaRepository

class AttachmentDurationLoader2(
    private val attachment: Attachment?,
    private val sourceUrl: String?,
    private val repository: MediaRepository,
    private val resultState: MutableState<Long?>
) {
    suspend fun load() {
        // A zero, negative or null duration counts as missing.
        val serverDuration = attachment?.duration?.takeIf { it > 0 }
        if (serverDuration != null) {
            resultState.value = serverDuration
            return
        }
        // A null or blank URL leaves the state unchanged.
        val url = sourceUrl?.takeIf { it.isNotBlank() } ?: return
        resultState.value = ChatActions2.fetchDuration(repository, url)
    }
}
