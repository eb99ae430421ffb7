/*
 * Fills a duration state: a positive duration already on the attachment is used as is; otherwise
 * the duration is read from the file at voicePath through MediaMetadataCache.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.core.FileUtils

private suspend fun AttachmentDurationLoader(
    attachment: Attachment?,
    voicePath: String?,
    fileUtils: FileUtils,
    durationMs: MutableState<Long?>
) {
    // Zero or negative durations count as missing and fall through to the file lookup.
    val attachmentDuration = attachment?.duration?.takeIf { it > 0 }
    if (attachmentDuration != null) {
        durationMs.value = attachmentDuration
        return
    }

    val path = voicePath ?: return
    // A null or blank path leaves durationMs untouched.
    if (path.isBlank()) return
    val loadedDuration = MediaMetadataCache.loadTimestamp(fileUtils, path)
    durationMs.value = loadedDuration
}
