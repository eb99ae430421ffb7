/*
 * Stores a level loaded from the messages' audio, writing only when the loader returns a value
 * that differs from the current one.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Message
import app.core.FileUtils

private suspend fun loadStandaloneAudioLevel(
    fileModule: FileUtils,
    audioLevels: List<Message>,
    audioLevel: MutableState<Float>
) {
    loadAudioLevel(fileModule, audioLevels)?.let {
        if (audioLevel.value != it) audioLevel.value = it
    }
}
