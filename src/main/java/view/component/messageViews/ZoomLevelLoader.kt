/*
 * Loads a level from the messages' audio and stores it as the zoom level, clamped to 0.35–3.0;
 * nothing is written when no level is returned.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Message
import app.core.FileUtils

private suspend fun loadZoomLevelFromVoiceDuration(
    fileModule: FileUtils,
    mediaItems: List<Message>,
    zoomLevelState: MutableState<Float?>
) {
    loadAudioLevel(fileModule, mediaItems)?.let { level ->
        // Clamp to the supported zoom range
        zoomLevelState.value = level.coerceIn(0.35f, 3.0f)
    }
}
