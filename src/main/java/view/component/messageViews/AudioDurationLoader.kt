/*
 * Sets the remaining duration from the attachment's metadata when that is positive; otherwise it
 * reads the duration from the audio file, or leaves the state untouched.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.core.FileUtils

private suspend fun loadStandaloneAudioDuration(
    audioAttachment: Attachment?,
    audioPath: String?,
    fileModule: FileUtils,
    remainingDurationMs: MutableState<Long?>
) {
    // A null or zero duration falls through to the file, so a metadata value of 0 never reaches
    // the state.
    val metadataDuration = audioAttachment?.duration?.takeIf { it > 0L }
    if (metadataDuration != null) {
        remainingDurationMs.value = metadataDuration
        return
    }

    // A null or blank path returns early, leaving any earlier value in place.
    val audioFilePath = audioPath?.takeIf { it.isNotBlank() } ?: return
    remainingDurationMs.value = loadRemainingDuration(fileModule, audioFilePath)
}
