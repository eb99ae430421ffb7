/*
 * Tracks call state for a calling feature: the active session and one waiting incoming call are
 * held in state flows, and background coroutines on a supervised default-dispatcher scope feed
 * media-link loss and restore, signaling events, socket status and current-call changes into
 * handler methods. Callee call-history rows are written through the call DAO, with contact data
 * filling in the names. A waiting call is either promoted to an incoming call after a short pause,
 * or logged as missed and rejected if another call is active by then.
 */
package repository

import co.touchlab.kermit.Logger
import database.CallDao
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallSession
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CallRepositoryImpl(
    private val callDataBase: CallDao,
    private val signalingService: TorleRoService,
    private val callMediaManager: CallMediaManager,
    private val contactRepository: ContactRepository,
    private val socketRepository: SocketRepository,
) : CallRepository {

    private val _currentCall = MutableStateFlow<CallSession?>(null)

    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)

    /**
     * The supervisor job lets one observer coroutine fail without cancelling the other collectors
     * launched on the same scope.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    private fun observePeerMediaLinkLost() {
        scope.launch {
            callMediaManager.observePeerMediaLost().collect {
                onPeerMediaLinkLost(it)
            }
        }
    }

    private fun observePeerMediaRestored() {
        scope.launch {
            callMediaManager.observePeerMediaRestored().collect {
                onPeerMediaRestored(it)
            }
        }
    }

    private fun observeReconnectHardCap() {
        scope.launch {
            _currentCall.collect { session ->
                onCurrentCallForReconnectHardCap(session)
            }
        }
    }

    private fun observeSignalingEvents() {
        scope.launch {
            // collectLatest cancels a still-running handleSignalingEvent when a newer event
            // arrives, so only the latest event's handling is sure to finish.
            signalingService.observeCallEvents().collectLatest { event ->
                handleSignalingEvent(event)
            }
        }
    }

    private fun observeSocketReconnectForActiveCall() {
        scope.launch {
            // Shared with the collector across emissions.
            var reconnectState = 0
            // Each emission passes the previous result of onSocketStatusForActiveCall back into
            // it, starting from 0, and stores the new value it returns.
            socketRepository.observeConnectionStatus().collect { status ->
                reconnectState = onSocketStatusForActiveCall(status, reconnectState)
            }
        }
    }

    /**
     * Saves the callee's incoming call row, or upgrades an existing row to MISSED.
     * Nothing is saved when the caller id is blank or belongs to [currentUserId].
     */
    private suspend fun persistCalleeCallRow(session: CallSession, status: CallStatus, currentUserId: String) {
        // Returns without saving when the caller id is blank or is the current user, so no
        // incoming row is written for the user's own calls.
        val callerId = session.callerId.takeIf { !it.isBlank() && it != currentUserId } ?: return
        // first() reads the row's current value once instead of observing it.
        val existing = callDataBase.getCallById(session.id).first()
        if (existing != null) {
            // A rejected incoming row is final and is never changed here.
            if (existing.status == CallStatus.REJECTED && existing.direction == CallDirection.INCOMING) {
                return
            }
            // The only allowed change is to MISSED from another status; a repeated MISSED or any
            // other status leaves the row as it is and adds no duplicate.
            if (status != CallStatus.MISSED || existing.status == CallStatus.MISSED) {
                return
            }
            callDataBase.updateCallStatus(session.id, CallStatus.MISSED)
            Logger.i("CallRepository: callee Call upgraded to MISSED id=${session.id}")
            return
        }
        val contact = contactRepository.getContactByUserId(callerId)
        // The contact name is used unless it is blank or "Unknown" in any letter case; otherwise
        // the session peer name, then "Unknown". A contact named "UNKNOWN" with peer name "Alex"
        // gives "Alex".
        val displayName = contact?.effectiveDisplayName
            ?.takeIf { !it.isBlank() && !it.equals("Unknown", ignoreCase = true) }
            ?: session.peerDisplayName?.takeIf { !it.isBlank() }
            ?: "Unknown"
        // A negative session duration is stored as 0, so -3 becomes 0.
        val call = Call(
            session.id,
            callerId,
            displayName,
            contact?.mobileNumber,
            callerId,
            session.type,
            CallDirection.INCOMING,
            status,
            session.duration.coerceAtLeast(0),
            session.startedAt,
        )
        insertCall(call)
        Logger.i("CallRepository: callee Call saved id=${session.id} status=$status direction=INCOMING")
    }

    private fun promoteWaitingCall() {
        val waiting = _waitingCall.value ?: return
        // The waiting slot is cleared before the delayed launch, so a second call here finds it
        // empty and returns.
        clearWaitingCall(waiting.callId, true)
        scope.launch {
            // After 400 ms the current call is checked again, and a call that became current in
            // that window takes precedence.
            delay(400L)
            if (_currentCall.value == null) {
                Logger.i("CallRepository: promoting waiting call to incoming room=${waiting.callId}")
                onIncomingCallFromPush(
                    waiting.callId,
                    waiting.callerId,
                    waiting.callType.name,
                    null,
                    true,
                    waiting.callerDisplayName,
                )
            } else {
                Logger.i("CallRepository: skip promoting waiting call \u2014 another call took over room=${waiting.callId}")
                // The displaced waiting call goes into history as MISSED and its room is then
                // rejected without notice to the user.
                saveWaitingCallToHistory(waiting, CallStatus.MISSED)
                rejectRoomSilently(waiting.callId)
            }
        }
    }
}
