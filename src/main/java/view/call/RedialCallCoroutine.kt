/*
 * Decides whether to replace, resume, start or drop a call when the call screen opens. It reads
 * the repository's current call and keeps it only if it is worth resuming. It then compares that
 * call with the view model's callId and userId. The first branch that matches runs one view-model
 * action and returns, and cleanup runs only when no branch applies.
 */
package view.call

import dataModel.CallSessionStatus
import kotlinx.coroutines.CoroutineScope
import app.config.LogLevel2
import app.config.LogRegistry

internal class RedialCallCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: CallViewModel
) {
    suspend operator fun invoke() {
        val activeCall = viewModel.callRepository.getCurrentCall()
        // Live sessions are resumed; initiating or ringing ones only when this user placed them.
        val normalizedActive = activeCall?.takeUnless {
            // Terminal sessions are dropped before the status check, and any status not listed
            // here is dropped too.
            it.isTerminalStatus || when (it.status) {
                CallSessionStatus.CONNECTING, CallSessionStatus.CONNECTED, CallSessionStatus.DISCONNECTED -> false
                CallSessionStatus.INITIATING, CallSessionStatus.RINGING ->
                    !(it.callerId.isNotEmpty() && it.callerId == viewModel.userSession.userIdValue)
                else -> true
            }
        }

        val existingCallId = viewModel.callId
        val existingUserId = viewModel.userId

        // A request with no call id but a peer user id means "call this user", e.g. callId "" and
        // userId "u7".
        val isNewCallRequest = existingCallId.isNullOrBlank() && !existingUserId.isNullOrBlank()

        // Same-peer redial: a new call request for the same peer while a session with that
        // peer is still active. Force-end the leftover session (ignoring failures) and start
        // a fresh one. Requests with a call id and sessions with other peers fall through.
        if (isNewCallRequest && normalizedActive != null &&
            normalizedActive.involvesPeer(viewModel.userId ?: "")
        ) {
            val message = "CallPageVM: same-peer redial — ending leftover room=${normalizedActive.roomId} status=${normalizedActive.status}"
            val logger = LogRegistry.logger
            if (logger.settings.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            runCatching { viewModel.callRepository.hangupCall(normalizedActive.roomId) }
            viewModel.startCallForUser()
            return
        }

        // An active session with a different peer is resumed here, and in that case the new-call
        // request is not started.
        if (normalizedActive != null) {
            viewModel.handleSessionUpdate(normalizedActive)
            return
        }

        if (isNewCallRequest) {
            viewModel.startCallForUser()
            return
        }

        if (existingCallId != null && !existingCallId.isBlank()) {
            // The current call is read again, and it matches the requested id by either its room
            // id or its session id.
            val existing = viewModel.callRepository.getCurrentCall()
            if (existing != null && !existing.isTerminalStatus && 
                (existing.roomId == existingCallId || existing.id == existingCallId)) {
                viewModel.updateCallerInfo()
                return
            }
        }

        // Reached when nothing is active, nothing new was requested, and the requested call id
        // matches no live session.
        viewModel.cleanUpAfterCall()
    }
}
