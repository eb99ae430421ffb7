/*
 * Feeds each local audio-enabled value to LocalVideoEnabledRefresher, cancelling unfinished
 * handling when a newer value arrives.
 */
package app.call

import kotlinx.coroutines.flow.collectLatest

class AudioEnabledCollector(
    private val viewModel: CallViewModel,
) {
    suspend fun run() {
        viewModel.callRepository.observeLocalAudioEnabled().collectLatest(
            action = LocalVideoEnabledRefresher(viewModel),
        )
    }
}
