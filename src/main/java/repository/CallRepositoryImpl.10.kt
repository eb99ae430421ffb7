/*
 * Keeps one current call session and at most one waiting incoming call as state flows, and drives
 * signaling, media cleanup and notifications as calls change state. A ringing:accepted signal that
 * arrives before the outgoing session is published is buffered by room. One that matches an
 * initiating session moves it to ringing. Hangup chooses a history status from the session status
 * and whether the local user is the caller, then ends or clears the session, informs signaling,
 * tears down media and promotes any waiting call. A second incoming call during a call is held as
 * waiting, and any further distinct call is rejected.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.call.CallEventMapper
import repository.call.MediaCoordinator

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val userRepository: UserRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler
) : CallRepository {

    @Volatile
    private var connectedRoomId: String? = null

    /**
     * SupervisorJob keeps one failing launched coroutine, such as a silent reject, from cancelling
     * the others. Main.immediate runs a launch without redispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mediaCoordinator = MediaCoordinator(scope)

    /**
     * Null when there is no call; hangup briefly publishes an ended session before clearing it.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * Rooms whose ringing:accepted arrived before the outgoing session was published in [_currentCall].
     */
    private val pendingRingingAcceptedRooms: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf())

    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)

    /**
     * Rooms held as waiting whose incoming-call UI is suppressed; a concurrent key set allows adds
     * from any thread.
     */
    private val suppressedIncomingUiRooms: ConcurrentHashMap.KeySetView<String, Boolean> =
        ConcurrentHashMap.newKeySet()

    /**
     * Matches by roomId only. Example: with the current session in room "A" and status INITIATING,
     * "A" moves it to RINGING, while "B" finds no session and is buffered.
     */
    internal fun handleRingingAccepted(roomId: String) {
        val session = _currentCall.value?.takeIf { it.roomId == roomId }
        when {
            session == null -> {
                synchronized(pendingRingingAcceptedRooms) {
                    pendingRingingAcceptedRooms.add(roomId)
                }
                val message =
                    "CallRepository: ringing:accepted buffered (outgoing session not published yet) room=$roomId"
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
            }
            // Only INITIATING advances, so a late or repeated signal for a session that is already
            // ringing or connected changes nothing.
            session.status != CallSessionStatus.INITIATING -> {
                val message = "CallRepository: ringing:accepted ignored status=${session.status} room=$roomId"
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
            }
            else -> {
                // Drops any buffered entry for this room so it cannot be applied a second time.
                synchronized(pendingRingingAcceptedRooms) {
                    pendingRingingAcceptedRooms.remove(roomId)
                }
                _currentCall.value = CallEventMapper.updateSessionStatus(
                    session,
                    CallSessionStatus.RINGING
                )
                val message = "CallRepository: callee device ringing — show Ringing room=$roomId"
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
            }
        }
    }

    /**
     * roomId may match either the session's roomId or its id.
     */
    private suspend fun hangupCallInternal(roomId: String) {
        clearReconnectState()

        val active = _currentCall.value
        val isCurrent = active?.roomId == roomId || active?.id == roomId

        if (isCurrent && active != null) {
            // Any status before CONNECTING means the call never connected.
            if (active.status != CallSessionStatus.CONNECTING &&
                active.status != CallSessionStatus.CONNECTED &&
                active.status != CallSessionStatus.DISCONNECTED
            ) {
                val userId = userRepository.userIdValue ?: ""
                if (active.callerId != userId) {
                    // The callee hanging up before the call connected declines it.
                    saveCallToHistory(active, CallStatus.REJECTED)
                    // A failed reject is logged, and the local cleanup still runs.
                    try {
                        signalingService.rejectCall(roomId)
                    } catch (e: Exception) {
                        val message = "CallRepository: hangup-as-decline rejectCall failed - ${e.message}"
                        val logger = Logger
                        if (logger.config.minSeverity <= Severity.Error) {
                            logger.processLog(Severity.Error, logger.tag, null, message)
                        }
                    }
                    mediaCoordinator.cleanupMedia()
                    clearCallE2ee(roomId)
                    incomingCallNotificationHandler.cancelIncomingCall(roomId)
                    clearIncomingCallReplayIfRoom(roomId)
                    _currentCall.value = null
                    // Returns early and skips endCall and leaveCall, because the reject already
                    // ends the call for this side.
                    promoteWaitingCall()
                    return
                }
                // On the caller side of an unanswered call, the ended session stays published
                // until the check below clears it.
                saveCallToHistory(active, CallStatus.REJECTED, CallStatus.MISSED)
                _currentCall.value = CallEventMapper.endSession(active)
            } else {
                // History is saved from the ended session, not the live one.
                val endedSession = CallEventMapper.endSession(active)
                _currentCall.value = endedSession
                saveCallToHistory(endedSession, CallStatus.COMPLETED)
            }
        }

        // Each signaling call is caught separately, so leaveCall and media cleanup still run if
        // endCall throws.
        try {
            signalingService.endCall(roomId)
        } catch (e: Exception) {
            val message = "CallRepository: hangup endCall failed - ${e.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
        }
        try {
            signalingService.leaveCall(roomId)
        } catch (e: Exception) {
            val message = "CallRepository: hangup leaveCall failed - ${e.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
        }

        mediaCoordinator.cleanupMedia()
        clearCallE2ee(roomId)

        // Reads the flow again because it may have changed during the suspending calls. It is
        // cleared only if it still refers to this room, so a newer call is not wiped.
        val afterEnd = _currentCall.value
        if (afterEnd?.roomId == roomId || afterEnd?.id == roomId) {
            _currentCall.value = null
            if (connectedRoomId == roomId || connectedRoomId == afterEnd?.roomId) connectedRoomId = null
            promoteWaitingCall()
        }
    }

    /** When replacing an in-progress/ended call, decide best history status. */
    private fun historyStatusForReplacedCall(session: CallSession): CallStatus =
        when (session.status) {
            // CONNECTING already counts as completed; every earlier status maps to REJECTED.
            CallSessionStatus.CONNECTING,
            CallSessionStatus.CONNECTED,
            CallSessionStatus.DISCONNECTED -> CallStatus.COMPLETED

            else -> CallStatus.REJECTED
        }

    /**
     * There is a single waiting slot. A different callId while the slot is full is rejected on the
     * scope. A repeated callId suppresses the UI again but keeps the existing entry.
     */
    private fun holdAsWaitingCall(
        callId: String,
        callerId: String,
        callTypeStr: String,
        callerName: String? = null
    ) {
        val existingWaiting = _waitingCall.value
        if (existingWaiting != null && existingWaiting.callId != callId) {
            val message = "CallRepository: another call already waiting — rejecting room=$callId"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            scope.launch { rejectRoomSilently(callId) }
            return
        }
        // Runs before the repeat check, so duplicate deliveries of the waiting call still have
        // their notification cancelled.
        suppressedIncomingUiRooms.add(callId)
        incomingCallNotificationHandler.cancelIncomingCall(callId)
        if (existingWaiting != null) return
        _waitingCall.value = CallRepository.IncomingCall(
            callId = callId,
            callerId = callerId,
            callType = CallEventMapper.parseCallType(callTypeStr),
            callerName = callerName
        )
        val message = "CallRepository: call waiting room=$callId caller=$callerId"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }
        // Reached only on the first hold of a callId, so the timeout starts once per waiting call.
        emitRingingAcceptedIfNeeded(callId)
        startWaitingCallTimeout(callId)
    }

}
