/*
 * Mirrors the repository's waiting call into view model state: a null call goes through DataMapper
 * kind 11; otherwise the resolved caller and the call go through DispatchingLambda kind 8.
 */
package app.call

import app.contactcall.DispatchingLambda
import kotlinx.coroutines.flow.collectLatest
import repository.CallRepository

class IncomingCallObserver(
    private val viewModel: CallViewModel,
) {

    suspend fun observe() {
        // collectLatest cancels handling of an older call at its next suspension point when a
        // newer one arrives.
        viewModel.callRepository.observeWaitingCall().collectLatest { waitingCall: CallRepository.IncomingCall? ->
            if (waitingCall == null) {
                viewModel.updateState(
                    DataMapper(
                        kind = 11,
                    )
                )
                return@collectLatest
            }

            val callerId = waitingCall.callerId
            val callerDisplayName = waitingCall.callerDisplayName
            CallViewModel.liveStatuses
            val resolved = viewModel.resolveCaller(
                callerId = callerId,
                callerDisplayName = callerDisplayName,
            )

            // The resolved pair's first value is used as the contact id and its second as the
            // display name.
            viewModel.updateState(
                DispatchingLambda(
                    contactId = resolved.first,
                    displayName = resolved.second,
                    waitingCall = waitingCall,
                    kind = 8,
                )
            )
        }
    }
}
