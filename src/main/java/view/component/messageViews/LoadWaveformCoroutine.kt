/*
 * Loads a waveform for an audio attachment in the background and stores it in a Compose state. It
 * runs only when a file path exists and neither the attachment nor the state already holds a
 * waveform. The result is then reported under its key.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.chats.WaveformExtractor
import dataModel.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LoadWaveformCoroutine(
    private val filePath: String?,
    private val attachment: Attachment?,
    private val waveformLoader: WaveformExtractor,
    private val waveformKey: String?,
    private val waveformState: MutableState<List<Float>?>,
    private val onLoaded: (String, List<Float>) -> Unit,
) {
    suspend operator fun invoke() {
        val path = filePath
            ?: return
        if (attachment?.waveform != null) return
        // Once a waveform is set, later runs return here, so the IO extraction runs at most once
        // per state.
        if (waveformState.value != null) return
        val waveform = withContext(Dispatchers.IO) {
            extractWaveform(waveformLoader, path)
        }
        if (waveform != null) {
            waveformState.value = waveform
            // A missing key still fills the state but skips the callback.
            waveformKey?.let { onLoaded(it, waveform) }
        }
    }
}
