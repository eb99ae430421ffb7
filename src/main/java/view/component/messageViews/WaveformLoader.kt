/*
 * Fills a shared waveform state by extracting data for an upload on the IO dispatcher. It skips
 * the work whenever the attachment or the state already holds a waveform, and reports the result
 * through a callback keyed by waveformKey.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.chats.WaveformExtractor
import dataModel.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads waveform data for voice/audio messages when not available in attachment metadata.
 */
private class WaveformLoader(
    private val uploadId: String?,
    private val attachment: Attachment?,
    private val waveformRepository: WaveformExtractor,
    private val waveformKey: String?,
    private val loadedWaveform: MutableState<List<Float>?>,
    private val onWaveformLoaded: (String, List<Float>) -> Unit
) {
    suspend fun run() {
        // With no upload id there is nothing to extract from.
        if (uploadId == null) return
        // Check if waveform is already in attachment metadata
        if (attachment?.waveform != null) return
        // Check if already loaded into state
        if (loadedWaveform.value != null) return
        // Load the waveform off the main thread
        val loaded = withContext(Dispatchers.IO) {
            waveformRepository.extractWaveform(uploadId)
        }
        // A null result leaves the state unset, so a later run tries again; the callback fires
        // only when a key was supplied.
        if (loaded != null) {
            loadedWaveform.value = loaded
            if (waveformKey != null) {
                onWaveformLoaded(waveformKey, loaded)
            }
        }
    }
}
