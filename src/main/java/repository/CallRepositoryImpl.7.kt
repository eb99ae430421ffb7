/*
 * Keeps the single active call session and an optional waiting invite in state flows, driven by
 * socket signaling events. The init block collects socketClient.torleRoEvents on a
 * main-thread supervisor scope, drops repeated invites through roomGuards, and routes each event
 * to handleIncomingCall, handleAccepted, handleEnded, handleError or handleLeft. Those handlers
 * replace _currentCall with sessions built by CallEventMapper, save history, and launch media
 * cleanup through a MediaCoordinator that shares the same scope. connectedRoomId and roomGuards
 * are shared by these paths, and replayed invites are checked against the backend one at a time
 * before any UI is shown.
 */
package repository

import android.util.Log
import app.config.LogLevel2
import app.config.LogRegistry
import app.support.AppUtils
import dataModel.CallMode
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.call.CallEventMapper
import repository.call.MediaCoordinator

/**
 * Time data for a call; peerLeftAt and selfLeftAt default to null.
 */
data class CallTimeline(
    val initiatedAt: Long,
    val callRoomState: CallRoomState,
    val peerLeftAt: Long? = null,
    val selfLeftAt: Long? = null
)

/**
 * Each flag compares status with one exact lowercase string, so a value such as "RINGING" sets
 * none of them; for example, status "accept_claimed" makes only isPending true.
 */
data class CallRoomStatus(
    val status: String,
    val disconnectReason: String?,
    val lastEvent: String?
) {
    val isRejected: Boolean get() = status == "rejected"
    val isTimedOut: Boolean get() = status == "no_answer"
    val isFailed: Boolean get() = status == "failed"
    val isEnded: Boolean get() = status == "ended"
    val isNotAllowed: Boolean get() = status == "not_allowed"

    /**
     * Three states count as pending, so a replayed invite is still shown when the backend already
     * reports "accepted".
     */
    val isPending: Boolean get() = status == "ringing" || status == "accept_claimed" || status == "accepted"
}

/**
 * Gives MediaCoordinator its WebRTC factory; the return type allows null.
 */
interface PeerConnectionFactoryProvider {
    fun getPeerConnectionFactory(): org.webrtc.PeerConnectionFactory?
}

class CallRepositoryImpl(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val callHistoryRepository: CallHistoryRepository,
    private val userDao: UserDao,
    private val socketClient: SocketClient,
    private val connectionManager: ConnectionManager,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val webRtcManager: WebRtcManager,
    private val peerConnectionFactoryProvider: PeerConnectionFactoryProvider
) : CallRepository {
    /**
     * SupervisorJob keeps one failing child, such as a cleanup launch, from cancelling the
     * signaling collector; with Dispatchers.Main the collector and every launched block run on the
     * main thread, one at a time between suspension points.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val restoreMutex = Mutex()
    private val mediaCoordinator: MediaCoordinator = MediaCoordinator(
        webRtcManager = webRtcManager,
        peerConnectionFactoryProvider = peerConnectionFactoryProvider,
        scope = scope
    )
    /**
     * Holds the one active session, or null; handlers compare its roomId with the event's room so
     * that events for other rooms are ignored.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)
    override val currentCall: StateFlow<CallSession?> = _currentCall.asStateFlow()
    private val _incomingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    /**
     * handleEnded checks this first; a cancel whose room matches its callId clears it and records
     * a missed call without touching the current session.
     */
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    override val waitingCall: StateFlow<CallRepository.IncomingCall?> = _waitingCall.asStateFlow()
    /**
     * Both maps are keyed by room id; roomGuards stores the time in milliseconds when an invite
     * for the room was first seen, which serves for dedup and for the ages in the logs.
     */
    private val timeoutJobs = ConcurrentHashMap<String, Job>()
    private val roomGuards = ConcurrentHashMap<String, Long>()
    private val timeoutJobsMutex = Mutex()

    /**
     * Only getCallRoomStatus runs under this lock, so a burst of replayed invites queries the
     * backend one room at a time.
     */
    private val replayedIncomingStatusMutex = Mutex()

    init {
        // distinctUntilChanged drops only an event equal to the one just before it; an equal event
        // that arrives later still passes, which is why invites are also guarded per room.
        socketClient.torleRoEvents
            .distinctUntilChanged()
            .onEach { signalingEvent ->
                when (signalingEvent) {
                    is TorleRoEvent.IncomingCall -> {
                        // Dedup socket events (fromReplay=false) 
                        val wasNotDuplicate = roomGuards.putIfAbsent(signalingEvent.callRoomId, System.currentTimeMillis()) == null
                        if (!wasNotDuplicate) {
                            val message = "CallRepository: Skipping duplicate Socket Incoming for room=${signalingEvent.callRoomId}"
                            LogRegistry.DEFAULT.v(message)
                            return@onEach
                        }
                        
                        val logMessage = "CallRepository: Received incoming_call fromReplay=${signalingEvent.fromReplay} mode=${signalingEvent.mode} room=${signalingEvent.callRoomId}"
                        LogRegistry.DEFAULT.v(logMessage)
                        
                        handleIncomingCall(signalingEvent)
                    }
                    is TorleRoEvent.CallRequested -> {
                        // guardAge is null when no invite was seen for the room, and is then
                        // logged as "null".
                        val guardAge = roomGuards[signalingEvent.callRoomId]?.let { System.currentTimeMillis() - it }
                        val warningMessage = "Call request broadcast event (${signalingEvent.eventType}) received for room=${signalingEvent.callRoomId} guard age=${guardAge}ms"
                        LogRegistry.DEFAULT.w(warningMessage)
                        // No UI trigger. Outgoing ringing/busy relies on HTTP Initiate Reply.
                    }
                    is TorleRoEvent.CallInitiateFailed -> {
                        handleError(signalingEvent)
                    }
                    is TorleRoEvent.CallAccepted -> {
                        // Only accepts from another user go on; our own accept echo stops here.
                        if (signalingEvent.accepterId != userRepository.userIdValue) {
                            AppUtils.clearPending(signalingEvent.callRoomId)
                            // remove returns the timestamp only when a guard existed. If the
                            // current session is for this room, it moves to CONNECTING before
                            // handleAccepted runs, and the update lambda checks the room again.
                            roomGuards.remove(signalingEvent.callRoomId)?.let { ts ->
                                val hasCurrentCallForRoom = _currentCall.value?.roomId == signalingEvent.callRoomId
                                if (hasCurrentCallForRoom) {
                                    val ageMs = System.currentTimeMillis() - ts
                                    val warningMessage = "CallRepository: Cleared roomGuard for busy-fallback - room=${signalingEvent.callRoomId}, age=${ageMs}ms"
                                    LogRegistry.DEFAULT.w(warningMessage)
                                    _currentCall.update {
                                        if (it != null && it.roomId == signalingEvent.callRoomId) {
                                            it.copy(status = CallSessionStatus.CONNECTING)
                                        } else it
                                    }
                                }
                            }
                            handleAccepted(signalingEvent)
                        }
                    }
                    is TorleRoEvent.CallEnded -> handleEnded(signalingEvent.callRoomId)
                    is TorleRoEvent.CallBusy -> {
                        AppUtils.clearPending(signalingEvent.callRoomId)
                        handleError(TorleRoEvent.CallError(signalingEvent.reason, signalingEvent.callRoomId))
                    }
                    is TorleRoEvent.CallError -> handleError(signalingEvent)
                    is TorleRoEvent.CallCancelled -> handleEnded(signalingEvent.callRoomId)
                    is TorleRoEvent.CallLeft -> handleLeft(signalingEvent)
                }
            }
            .launchIn(scope)
        
            // Runs once at construction, after the collector has been launched on the same scope.
            scope.launch {
                restoreCallStateOnStart()
            }
        
    }

    /**
     * Room whose media is already connected. handleAccepted reconnects when an accept names it,
     * and handleEnded counts an end for it as a completed call.
     */
    @Volatile
    private var connectedRoomId: String? = null

    /**
     * Updates or creates the session for an accepted call. A repeat accept for connectedRoomId
     * only reconnects; otherwise the session is rebuilt, its mode synced with the event, and an
     * initiator then requests a WebRTC offer.
     */
    private fun handleAccepted(accepted: TorleRoEvent.CallAccepted) {
        val accepterDescription = "handleAccepted: accepterId=${accepted.accepterId}, myUserId=${userRepository.getUserId()}"
        LogRegistry.DEFAULT.v(accepterDescription)
        if (accepted.accepterId == userRepository.getUserId()) {
            val initRoomData = AppUtils.pendingInitByRoom[accepted.callRoomId]
            val message = "CallRepository: CallAccepted ignored self-echo room=${accepted.callRoomId}"
            LogRegistry.DEFAULT.w(message)
            return
        }
        
        // Cancel stored timeout job atomically
        scope.launch {
            // This launch does not block, so the rest of the method runs before the timeout
            // cancellation has finished.
            cancelTimeoutForRoom(accepted.callRoomId)
        }
        
        val room = _currentCall.value
        // Falls back to an empty string when no user id is known.
        val userId = userRepository.getUserId() ?: ""

        Log.d("CallRepositoryImpl", "handleAccepted: room=${accepted.callRoomId}, currentRoom=${room?.roomId}, caller=${accepted.callerName}, mode=${accepted.mode}")

        // Reconnect path: if we're already connected for this room, this accept is likely a recovery hint
        if (connectedRoomId == accepted.callRoomId) {
            // role is passed lowercased, or as null when the event has none.
            connectWebRtcProvider(accepted.callRoomId, userId, accepted.role?.lowercase())
            return
        }
        
        // With no session, a callee-side CONNECTING session is created with a placeholder name; a
        // mode that is not a CallMode name after uppercasing (for example "VIDEO" from "video"
        // parses) falls back to AUDIO.
        if (room == null) {
            _currentCall.value = CallSession(
                roomId = accepted.callRoomId,
                peerName = "User", // Caller name usually comes from invite
                callerId = "",
                status = CallSessionStatus.CONNECTING,
                mode = try { CallMode.valueOf(accepted.mode.uppercase()) } catch (e: Exception) { CallMode.AUDIO },
                isInitiator = false
            )
        } else {
            // The local user id is userId when the event carries a callerName, else the session's
            // own localUserId; the peer name is callerName when present, else the existing
            // peerName.
            val finalRoomId = accepted.callRoomId
            
            // Single derivation map: CallMode → CallSession.
            val nextRoom = CallEventMapper.acceptSession(
                room, accepted.callRoomId, accepted.mode,
                if (accepted.callerName != null) userId else room.localUserId,
                accepted.callerName.takeIf { it != null } ?: room.peerName
            )
            _currentCall.value = nextRoom
 
            // 🔁 Mid-call mode switch to AUDIO for callee (ONLY if explicitly told to change)
            val finalMode = try { CallMode.valueOf(accepted.mode.uppercase()) } catch (e: Exception) { nextRoom.mode }
            // Both branches set the mode to finalMode; the VIDEO-to-AUDIO case only adds a log.
            // Example: nextRoom is VIDEO and the event says "audio", so the copy has AUDIO.
            if (finalMode == CallMode.AUDIO && nextRoom.mode == CallMode.VIDEO) {
                val switchMessage = "CallRepository: Initiator switched to AUDIO, callee switching"
                LogRegistry.DEFAULT.v(switchMessage)
                // We emit a special session update to signal VM to switch PiP mode
                _currentCall.value = nextRoom.copy(mode = CallMode.AUDIO)
            } else if (nextRoom.mode != finalMode) {
                _currentCall.value = nextRoom.copy(mode = finalMode)
            }
        }

        // Message 2: Create caller offer for outgoing calls (PRESERVE EXISTING LOGIC)
        scope.launch {
            // Reads the session again inside the launch, so it sees the value written above.
            val room = _currentCall.value
            val userId = userRepository.getUserId()
            // Only the initiator with a known user id and a non-empty peerId connects as "caller"
            // and then asks for an offer.
            if (room?.isInitiator == true && userId != null) {
                try {
                    val peerId = room.peerId ?: ""
                    
                    if (peerId.isNotEmpty()) {
                        connectWebRtcProvider(room.roomId, userId, "caller")
                        webRtcManager.createOffer(userId, peerId)
                        val message = "WebRTC Offer creation requested for ${room.roomId}"
                        LogRegistry.DEFAULT.v(message)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Serves CallEnded, CallCancelled and a peer leaving. A matching waiting invite is handled
     * first; otherwise the current session for the room ends and is saved as completed or missed.
     */
    private fun handleEnded(roomId: String) {
        // Caller cancelled an incoming call that is still waiting on this side.
        val waiting = _waitingCall.value
        if (waiting != null && waiting.callId == roomId) {
            val message = "CallRepository: waiting call cancelled by caller room=${roomId}"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            clearWaitingCall(roomId)
            saveWaitingCallToHistory(waiting, CallStatus.MISSED)
            return
        }
        
        // Clear reconnect state (lost call cleanup)
        clearReconnectState()
        
        // Cancel incoming call notification by room ID
        incomingCallNotificationHandler.cancelIncomingCall(roomId)
        // Notification and replay cleanup run for any room before the session check, even when no
        // session matches.
        clearIncomingCallReplayIfRoom(roomId)

        val room = _currentCall.value?.takeIf { it.roomId == roomId } ?: return
        // True for every non-terminal status; a session already in a terminal status is left
        // alone, so its history is not saved a second time.
        val isRingingOrWaiting = room.status != CallSessionStatus.ENDED && 
                                 room.status != CallSessionStatus.REJECTED && 
                                 room.status != CallSessionStatus.FAILED && 
                                 room.status != CallSessionStatus.MISSED && 
                                 room.status != CallSessionStatus.BUSY && 
                                 room.status != CallSessionStatus.NOT_ALLOWED
        if (!isRingingOrWaiting) {
            val message = "CallRepository: handleEnded ignored terminal status=${room.status} room=$roomId"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            return
        }
        // A call that was connecting or connected ends as completed
        val wasConnecting = room.status == CallSessionStatus.CONNECTING ||
                            room.status == CallSessionStatus.CONNECTED ||
                            connectedRoomId == roomId
        
        // wasConnecting also holds when connectedRoomId matches, so a session whose status was
        // never updated but whose media connected still counts as COMPLETED.
        val session = CallEventMapper.endSession(room)
        _currentCall.value = session
        if (wasConnecting) {
            // The completed record uses the ended session, while the records below use the session
            // from before it ended.
            saveCallToHistory(session, CallStatus.COMPLETED)
        } else {
            // Call ended before it was connected
            val userId = userRepository.userIdValue ?: ""
            // The caller side saves REJECTED with MISSED passed as missedIfLegal; the callee side
            // saves MISSED.
            if (room.callerId == userId) {
                saveCallToHistory(room, CallStatus.REJECTED, missedIfLegal = CallStatus.MISSED)
            } else {
                saveCallToHistory(room, CallStatus.MISSED)
            }
        }
        // Cleanup runs asynchronously; finally clears E2EE and the session for this room even if
        // cleanup throws, so the ended session stays visible in currentCall until then.
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                val message = "CallRepository: Call ended, media cleaned up - ${roomId}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
            } catch (e: Exception) {
                val message = "CallRepository: Failed to cleanup media on end - ${e.message}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
            } finally {
                clearCallE2ee(roomId)
                clearCurrentCallIfSameRoom(roomId)
            }
        }
    }

    /**
     * Serves CallError, CallInitiateFailed and busy events. History is saved from the session as
     * it was before it is marked failed.
     */
    private fun handleError(error: TorleRoEvent.CallError) {
        val room = _currentCall.value
        if (room == null) {
            val message = "CallRepository: CallError received but no current call exists - ${error.error}"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minSeverity <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
            return
        }

        // If callRoomId is present, it must match the current room
        if (error.callRoomId != null && room.roomId != error.callRoomId) return
        
        // A CallError with no callRoomId applies to whatever session is current.
        val userId = userRepository.userIdValue ?: ""
        if (room.callerId == userId) {
            // Caller side: Save as rejected + missed
            saveCallToHistory(room, CallStatus.REJECTED, missedIfLegal = CallStatus.MISSED)
        } else {
            // Receiver side: Save as missed
            saveCallToHistory(room, CallStatus.MISSED)
        }
        
        val failedRoom = CallEventMapper.failSession(room)
        _currentCall.value = failedRoom
        // As in handleEnded, finally clears E2EE and the session even when cleanup fails.
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
            } catch (e: Exception) {
                val message = "CallRepository: Failed to cleanup media on error - ${e.message}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
            } finally {
                clearCallE2ee(room.roomId)
                clearCurrentCallIfSameRoom(room.roomId)
            }
        }
    }

    /**
     * Live invites go straight to the UI. A replayed invite is saved as missed if too old;
     * otherwise the backend room status decides whether it is shown, saved as missed or dropped.
     */
    private fun handleIncomingCall(incoming: TorleRoEvent.IncomingCall) {
        if (!incoming.fromReplay) {
            // Live invite is shown directly.
            showIncomingCall(incoming)
            return
        }

        // Replayed invites older than the timeout are saved as missed.
        val ageMs = AppUtils.computeExpiryMillis(incoming.startedAt)
        // A null age never counts as expired. With a TIMEOUT_SECONDS of 30, for example, an age of
        // 31000 ms exceeds 30000 and the invite is saved as missed.
        val hardCeilingExceeded = ageMs != null && ageMs > AppUtils.TIMEOUT_SECONDS * 1000L
        if (hardCeilingExceeded) {
            val message =
                "CallRepository: replayed incoming expired ageMs=${AppUtils.computeExpiryMillis(incoming.startedAt)} — saving missed room=${incoming.callRoomId}"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            saveReplayedIncomingAsMissed(incoming)
            return
        }

        // Replayed invite: check the room status on the backend before showing UI, one check at a time.
        scope.launch {
            val roomStatus = replayedIncomingStatusMutex.withLock {
                getCallRoomStatus(incoming.callRoomId)
            }
            when {
                // A null status is treated as still ringing, so a failed lookup still shows the
                // invite.
                roomStatus == null || roomStatus.isPending -> {
                    val message =
                        "CallRepository: replayed incoming still ringing status=${roomStatus?.status} room=${incoming.callRoomId}"
                    val logger = LogRegistry.DEFAULT
                    if (logger.config.minSeverity <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                    showIncomingCall(incoming)
                }
                // Only "ended" saves the replay as missed.
                roomStatus.isEnded -> {
                    val message =
                        "CallRepository: replayed incoming already ended status=${roomStatus.status} — saving missed room=${incoming.callRoomId}"
                    val logger = LogRegistry.DEFAULT
                    if (logger.config.minSeverity <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                    saveReplayedIncomingAsMissed(incoming)
                }
                else -> {
                    // Any other status that is not ringing — skip UI
                    val message =
                        "CallRepository: replayed incoming not ringing status=${roomStatus.status} — no UI room=${incoming.callRoomId}"
                    // Rejected, no_answer, failed, not_allowed and unknown statuses only log;
                    // nothing is shown or saved.
                    val logger = LogRegistry.DEFAULT
                    if (logger.config.minSeverity <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                }
            }
        }
    }

    /**
     * Ends the call when another participant leaves the current room. There is no session check
     * for other rooms beyond the room id.
     */
    private fun handleLeft(left: TorleRoEvent.CallLeft) {
        val room = _currentCall.value ?: return
        if (room.roomId != left.callRoomId) return
        val myUserId = userRepository.userIdValue ?: ""
        // Ignore our own leave echo. Only end when another participant left.
        if (left.userId.isNotBlank() && left.userId == myUserId) {
            val message = "CallRepository: ignoring own leave echo room=${left.callRoomId}"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            return
        }
        val message = "CallRepository: peer left room=${left.callRoomId} peer=${left.userId} — ending call"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minSeverity <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        // Peer left — stop reconnect grace and end the call
        cancelReconnectGrace("peer_left")
        // handleEnded still applies its terminal-status check after the reconnect grace is
        // cancelled.
        handleEnded(left.callRoomId)
    }

}
