/*
 * Collects the view model's online state into an OnlineStateCollector; collectLatest cancels
 * unfinished handling whenever a newer value arrives.
 */
package app.chat

import app.files.NetworkStatusMonitor
import kotlinx.coroutines.flow.collectLatest

class RecordingStateObserver(private val viewModel: ChatPageViewModel) {
    suspend fun observe() {
        (viewModel.connectionMonitor as NetworkStatusMonitor).onlineState.collectLatest(
            OnlineStateCollector(viewModel)
        )
    }
}
