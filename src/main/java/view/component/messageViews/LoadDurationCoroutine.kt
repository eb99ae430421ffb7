/*
 * Sets durationHolder from a stored positive duration, otherwise from loadAudioDuration on
 * filePath; a null or blank path leaves it unchanged.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.core.FileUtils

class LoadDurationCoroutine(
    val attachment: Attachment?,
    val filePath: String?,
    val repository: FileUtils,
    val durationHolder: MutableState<Long?>
) {

    suspend fun loadDuration() {
        val duration = attachment?.duration?.takeIf { it > 0 }
        if (duration != null) {
            durationHolder.value = duration
            return
        }
        val path = filePath?.takeIf { it.isNotBlank() } ?: return
        durationHolder.value = loadAudioDuration(repository, path)
    }
}
