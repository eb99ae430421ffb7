/*
 * Mirrors the repository's waiting call into the UI state. It sets the caller's resolved name and
 * initial, the incoming flag and the call itself, or it clears the flag when no call is waiting.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.collectLatest

// ── IncomingCallObserver ────────────────────────────────────────────────────

@Composable
private fun IncomingCallObserver(viewModel: CallViewModel) {
    LaunchedEffect(viewModel) {
        viewModel.callRepository.observeWaitingCall().collectLatest { call ->
            if (call == null) {
                // Only the flag is cleared, so remoteName, remoteInitial and incomingCall keep
                // their last values.
                viewModel.updateState { it.copy(hasIncomingCall = false) }
                return@collectLatest
            }
            val incomingCall = call
            val callerId = incomingCall.callerId
            val callerDisplayName = incomingCall.callerDisplayName
            // The name and initial come from resolveCallerDisplay, which is given both the caller
            // id and the supplied display name.
            val (resolvedName, resolvedInitial) =
                viewModel.resolveCallerDisplay(callerId, callerDisplayName)
            viewModel.updateState {
                it.copy(
                    remoteName = resolvedName,
                    remoteInitial = resolvedInitial,
                    hasIncomingCall = true,
                    incomingCall = incomingCall,
                )
            }
        }
    }
}
