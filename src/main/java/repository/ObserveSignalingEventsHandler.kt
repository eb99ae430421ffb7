/*
 * Routes each signaling event to the matching CallRepositoryImpl handler. Some handlers get the
 * whole event, most get only its callRoomId, and the busy and not-allowed handlers also get the
 * calleeId. Each invocation suspends until the chosen handler returns, so a caller that invokes it
 * from a single collector handles events one at a time and in arrival order.
 */
package repository

/**
 * Pure dispatch from each TorleRoEvent subtype to one CallRepositoryImpl handler; no call
 * state is read or changed here.
 */
internal class ObserveSignalingEventsHandler(
    private val repo: CallRepositoryImpl
) {

    /**
     * Because the handler is awaited, a slow handler delays every later event from the same
     * caller. The handlers, not this method, decide what an event means for the call, including
     * events for a room that is not the current call.
     */
    suspend operator fun invoke(event: TorleRoEvent) {
        when (event) {
            is TorleRoEvent.IncomingCall -> repo.handleIncomingCall(event)
            is TorleRoEvent.CallRinging -> repo.handleRinging(event.callRoomId)
            is TorleRoEvent.CallRingingAccepted -> repo.handleRingingAccepted(event.callRoomId)
            is TorleRoEvent.CallAccepted -> repo.handleAccepted(event)
            is TorleRoEvent.CallRejected -> repo.handleRejected(event.callRoomId)
            is TorleRoEvent.CallBusy -> repo.handleBusy(event.callRoomId, event.calleeId)
            is TorleRoEvent.CallNotAllowed -> repo.handleNotAllowed(event.callRoomId, event.calleeId)
            is TorleRoEvent.CallEnded -> repo.handleEnded(event.callRoomId)
            is TorleRoEvent.CallLeft -> repo.handleLeft(event)
            is TorleRoEvent.CallError -> repo.handleError(event)
            is TorleRoEvent.CallNotFound -> repo.handleNotFound(event.callRoomId)
            is TorleRoEvent.CallAlreadyAccepted -> repo.handleAlreadyAcceptedElsewhere(event.callRoomId)
            is TorleRoEvent.CallAcceptedByAnotherDevice -> repo.handleAcceptedByAnotherDevice(event.callRoomId)
            is TorleRoEvent.CallAlreadyAcceptedByThisDevice -> repo.handleAlreadyAcceptedByThisDevice(event.callRoomId)
            is TorleRoEvent.NewProducer -> repo.handleNewProducer(event)
            is TorleRoEvent.CallReconnected -> repo.handleCallReconnected(event.callRoomId)
            is TorleRoEvent.ProducerMuteChanged -> repo.handleProducerMuteChanged(event)
            is TorleRoEvent.MuteToggleFailed -> repo.handleMuteToggleFailed(event)
            is TorleRoEvent.MuteToggleConfirmed -> repo.handleMuteToggleConfirmed(event)
        }
    }
}
