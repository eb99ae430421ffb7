package app.call.viewmodel

import dataModel.CallSession
import dataModel.CallSessionStatus

/** Hides the call bar, or fills it from the call session and starts the call timer. */
class CallSessionHandler(private val owner: CallViewModel) : suspend (CallSession?) -> Unit {
    override suspend fun invoke(recording: CallSession?) {

        // The bar is hidden for no session, for an ended session, or while ringing for a call this
        // user did not place.
        if (recording == null || recording.status in CallViewModel.TERMINAL_STATUSES
            || (recording.status == CallSessionStatus.RINGING && recording.callerId!=owner.userRepository.getUserIdValue())
        ) {
            owner.callDurationManager.stop()
            owner.updateState { copy(status = null) }
            return
        }
        val name = owner.resolveDisplayName(recording)
        // Inside copy, callId is still the previous state's value.
        owner.updateState {
            copy(
                status = recording.status,
                callId = recording.id,
                callType = recording.type,
                // An empty name keeps the previous one only while it is the same call.
                peerName = if (name.isEmpty()) if (callId == recording.id) peerName else "" else name,
            )
        }
        // The timer counts from the session's start time.
        owner.callDurationManager.start(recording.startedAt)
    }
}
