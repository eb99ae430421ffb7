/*
 * Copies every local-video-enabled value from the repository flow into the view model's state for
 * as long as invoke keeps collecting.
 */
package app.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LocalVideoEnabledWatcher(private val viewModel: CallViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.callRepository.observeLocalVideoEnabled().collectLatest { enabled ->
            viewModel.updateState { it.copy(isLocalVideoEnabled = enabled) }
        }
    }
}
