/*
 * Copies network connectivity into the view model's state: observe collects the checker's state
 * flow, logs each value, and writes it into isNetworkConnected.
 */
package chat2

import app.chat.ChatPageViewModel
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NetworkStateObserver(
    val viewModel: ChatPageViewModel
) {
    suspend fun CoroutineScope.observe() {
        // collectLatest keeps suspending while the flow is active, so observe only returns when
        // that flow completes or the calling coroutine is cancelled.
        viewModel.networkChecker.state.collectLatest { isConnected ->
            Logger.i("ChatPageVM network state = $isConnected")
            viewModel.updateState { state ->
                state.copy(isNetworkConnected = isConnected)
            }
        }
    }
}
