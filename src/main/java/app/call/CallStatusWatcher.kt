/*
 * Copies each call status from the repository into the view model's callStatus. It stops while the
 * state is NOT_ALLOWED, and it drops a stale ENDED that arrives with no session while connecting
 * or after BUSY/FAILED.
 */
package app.call

import dataModel.CallSessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CallStatusWatcher(private val viewModel: CallViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.callRepository.observeCallState().collectLatest { status ->
            if (viewModel.state.callStatus == CallSessionStatus.NOT_ALLOWED) {
                return@collectLatest // Bail out early
            }
            // ENDED without a session is ignored while connecting or after BUSY/FAILED.
            val connectingGuard = status == CallSessionStatus.ENDED &&
                viewModel.state.callSession == null &&
                (viewModel.state.isConnecting ||
                    viewModel.state.callStatus == CallSessionStatus.BUSY ||
                    viewModel.state.callStatus == CallSessionStatus.FAILED)
            if (connectingGuard) return@collectLatest
            // Any status that passes both guards replaces the previous one, even when it repeats
            // the same value.
            viewModel.updateState { it.copy(callStatus = status) }
        }
    }
}
