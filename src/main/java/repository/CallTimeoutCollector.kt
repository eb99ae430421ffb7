/*
 * Passes every session update, including null, to the call timeout controller together with the
 * local user id.
 */
package repository

import dataModel.CallSession
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each session change to the call timeout controller. */
internal class CallTimeoutCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<CallSession?> {
    override suspend fun emit(value: CallSession?) {
        // A missing user id is sent as an empty string rather than being skipped.
        callRepository.callTimeoutController.onSessionChanged(
            session = value,
            localUserId = callRepository.userRepository.userIdValue.orEmpty(),
        )
    }
}
