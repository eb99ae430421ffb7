/*
 * Copies every audio output that the repository emits into the view-model state, and suspends for
 * as long as that flow keeps emitting.
 */
package view.call

import dataModel.CallAudioOutput
import kotlinx.coroutines.flow.collectLatest

internal class AudioOutputObserver(
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        viewModel.callRepository.observeAudioOutput().collectLatest { output: CallAudioOutput ->
            viewModel.updateState { it.copy(audioOutput = output) }
        }
    }
}
