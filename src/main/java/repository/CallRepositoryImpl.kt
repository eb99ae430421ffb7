/*
 * Implements CallRepository by keeping the current call, the waiting call and the local audio and
 * video flags in state flows, and by reacting to signaling, socket, media, visibility and timeout
 * events through observers started during construction. An outgoing call cancelled while it is
 * still starting is torn down by recording it in history, ending and leaving it through signaling,
 * and then releasing media and end-to-end keys. The paused state of remote producers is folded
 * into the session, so the UI sees the peer's mute flags and any upgrade to video. An incoming
 * call can wait on a per-room deferred for its media key, bounded by a timeout. Background work
 * shares one IO-dispatcher scope with the media coordinator and the timeout controller.
 */
package repository

import database.CallDao
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.MediaKind
import dataModel.ProducerInfo
import dataModel.TurnServerConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import app.config.LogLevel2
import app.config.LogRegistry
import app.flow.DataManager
import repository.call.CallTimeoutController
import repository.call.MediaCoordinator
import repository.call.remoteProducersForConsume

class CallRepositoryImpl(
    private val callDataBase: CallDao,
    private val signalingService: TorleRoService,
    private val callMediaManager: CallMediaManager,
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val callE2eeKeyManager: CallE2eeKeyManager,
    private val peerDevicesDirectory: PeerDevicesDirectory,
    private val socketRepository: SocketRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val directChatRepository: DirectChatRepository,
    private val dataManager: DataManager,
    private val activeCallProcessGuard: ActiveCallProcessGuard
) : CallRepository {

    @Volatile
    private var connectedRoomId: String? = null

    private var deadMediaRebuilds = 0

    private var iceOnlyGraceRetries = 0

    @Volatile
    private var lifecycleVideoGeneration = 0

    @Volatile
    private var localVideoPausedForLifecycle = false

    @Volatile
    private var mediaRecoveryExecuting = false

    private var mediaRecoveryJob: Job? = null

    @Volatile
    private var outgoingStartCancelled = false

    private var peerOnlyGraceExtensions = 0

    private var reconnectGraceJob: Job? = null

    @Volatile
    private var reconnectNotifyPending = false

    @Volatile
    private var socketConnected = false

    @Volatile
    private var socketLostAtMs = 0L

    private var cachedTurnServers: List<TurnServerConfig>? = null

    private var reconnectHardCapJob: Job? = null

    private var reconnectHardCapRoomId: String? = null

    private var socketReconnectActionJob: Job? = null

    private var waitingCallTimeoutJob: Job? = null

    /**
     * Passed to the media coordinator and the timeout controller, so the coroutines they launch
     * run on the IO dispatcher alongside this class's own jobs.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val mediaCoordinator = MediaCoordinator(callMediaManager, scope)

    private val missedCallsSeenTick = MutableStateFlow(0)

    /**
     * Concurrent key set, so observers running on different IO threads can add and check call-log
     * ids without extra locking.
     */
    private val publishedCallLogIds = ConcurrentHashMap.newKeySet<String>()

    private val callLogMessageIds = ConcurrentHashMap<String, String>()

    /**
     * A plain set that is not thread-safe, so every access must be wrapped in synchronized on the
     * set itself, as abortCancelledOutgoingCall does.
     */
    private val pendingRingingAcceptedRooms = mutableSetOf<String>()

    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * With replay set to 1, a collector that subscribes late still receives the most recent
     * incoming call. The extra buffer slot lets tryEmit succeed without suspending when a
     * collector is slow.
     */
    private val _incomingCall = MutableSharedFlow<CallRepository.IncomingCall>(replay = 1, extraBufferCapacity = 1)

    /**
     * There is no replay, so a notice emitted while nothing is collecting is dropped.
     */
    private val _userNotices = MutableSharedFlow<CallRepository.CallUserNotice>(extraBufferCapacity = 1)

    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)

    private val _localAudioEnabled = MutableStateFlow(true)

    private val _localVideoEnabled = MutableStateFlow(false)

    private val lifecycleVideoMutex = Mutex()

    /**
     * Maps a room to a deferred that awaitIncomingMediaKey waits on. If a room has no entry, that
     * method does not wait at all.
     */
    private val incomingMediaKeyReady = ConcurrentHashMap<String, CompletableDeferred<Boolean>>()

    private val reconnectGraceGeneration = AtomicInteger(0)

    /**
     * The timeout controller only schedules timeouts and forwards the room and reason to this
     * class's onCallTimeout, which holds the handling logic.
     */
    private val callTimeoutController = CallTimeoutController(
        scope = scope,
        onCallTimeout = { roomId, reason ->
            onCallTimeout(roomId, reason)
        }
    )

    // The observers start here, before the properties declared below are set.
    init {
        observeSignalingEvents()
        observeActiveCallGuard()
        observePeerMediaLinkLost()
        observePeerMediaDegraded()
        observePeerMediaRestored()
        observeSocketReconnectForActiveCall()
        observeIceRestartFallback()
        observeCallTimeouts()
        observeReconnectHardCap()
        observeAppVisibilityForLocalVideo()
    }

    private val replayedIncomingStatusMutex = Mutex()

    /**
     * Holds rooms whose incoming-call UI must not be shown. applyResolvedIncomingCallerName checks
     * it before re-emitting an incoming call.
     */
    private val suppressedIncomingUiRooms = ConcurrentHashMap.newKeySet<String>()

    private val ringingAcceptedEmittedRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * Can only upgrade the session type. Enabling video sets it to VIDEO, and disabling video
     * leaves the type unchanged but clears the lifecycle pause flag, so a later lifecycle resume
     * does not switch the camera back on.
     */
    private fun applyLocalVideoPreference(enabled: Boolean) {
        _localVideoEnabled.value = enabled
        if (!enabled) {
            localVideoPausedForLifecycle = false
        }
        if (enabled) {
            setSessionType(CallType.VIDEO)
        }
    }

    /**
     * Derives the peer's mute state from the producers that remoteProducersForConsume keeps for
     * the local peer ids. For example, an audio producer that is paused plus a video producer that
     * is active gives isPeerMuted=true, isPeerVideoMuted=false and type VIDEO.
     */
    private fun applyRemoteProducerMuteState(producers: List<ProducerInfo>) {
        val call = _currentCall.value ?: return
        val mediaProducers = remoteProducersForConsume(producers, localMediaPeerIds())
        val remoteAudioMuted = mediaProducers.any { it.kind == MediaKind.AUDIO && it.paused }
        val remoteVideoMuted = mediaProducers.any { it.kind == MediaKind.VIDEO && it.paused }
        val remoteHasVideo = mediaProducers.any { it.kind == MediaKind.VIDEO }
        // The type moves to VIDEO when the remote side has any video producer. Otherwise it stays
        // as it is, so an audio-only producer list never downgrades a video call.
        val nextType =
            if (remoteHasVideo) CallType.VIDEO
            else call.type
        if (
            call.isPeerMuted == remoteAudioMuted &&
            call.isPeerVideoMuted == remoteVideoMuted &&
            call.type == nextType
        ) {
            // Returning when nothing changed avoids emitting an identical session and skips the
            // liveness update below.
            return
        }
        _currentCall.value = call.copy(
            isPeerMuted = remoteAudioMuted,
            isPeerVideoMuted = remoteVideoMuted,
            type = nextType
        )
        callMediaManager.setPeerVideoMutedForLiveness(remoteVideoMuted)
        val message = "CallRepository: applied join mute state " +
            "audioPaused=$remoteAudioMuted videoPaused=$remoteVideoMuted " +
            "room=${call.roomId}"
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
    }

    /**
     * Writes the resolved name into both the current call and the waiting call when their room
     * matches. It then re-emits the incoming call so that a ringing UI refreshes with the new
     * name.
     */
    private fun applyResolvedIncomingCallerName(
        roomId: String,
        peerId: String,
        callerName: String
    ) {
        val current = _currentCall.value
        if (current != null && current.roomId == roomId && current.peerDisplayName != callerName) {
            _currentCall.value = current.copy(peerDisplayName = callerName)
        }
        val waiting = _waitingCall.value
        if (waiting != null && waiting.callId == roomId && waiting.callerDisplayName != callerName) {
            _waitingCall.value = waiting.copy(callerDisplayName = callerName)
        }
        val isRinging = current != null &&
            current.roomId == roomId &&
            current.status == CallSessionStatus.RINGING
        // isRinging already implies current is non-null, which is what the !! below relies on.
        // Rooms in suppressedIncomingUiRooms get their session name updated but no new
        // incoming-call emission.
        if (isRinging && !suppressedIncomingUiRooms.contains(roomId)) {
            _incomingCall.tryEmit(
                CallRepository.IncomingCall(
                    roomId,
                    peerId,
                    current!!.type,
                    callerName
                )
            )
        }
    }

    /**
     * Tears down in a fixed order: drop the pending ringing-accepted entry, write history, end and
     * then leave through signaling, and finally release media and the room's E2EE state.
     */
    private suspend fun abortCancelledOutgoingCall(session: CallSession) {
        val roomId = session.roomId
        val startMessage = "CallRepository: ending room cancelled during call:start room=$roomId"
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, startMessage)
        }
        synchronized(pendingRingingAcceptedRooms) {
            pendingRingingAcceptedRooms.remove(roomId)
        }
        saveCallToHistory(
            session,
            CallStatus.REJECTED,
            CallStatus.MISSED
        )
        // endCall and leaveCall each have their own try block, so a failure in one is only logged
        // and does not stop the other call or the media and key cleanup that follows.
        try {
            signalingService.endCall(roomId)
        } catch (e: Exception) {
            val message = "CallRepository: cancelled-start endCall failed - ${e.message}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }
        try {
            signalingService.leaveCall(roomId)
        } catch (e: Exception) {
            val message = "CallRepository: cancelled-start leaveCall failed - ${e.message}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
        }
        mediaCoordinator.cleanupMedia()
        clearCallE2ee(roomId)
    }

    // Waits until the media key for the room is ready, or the timeout passes.
    private suspend fun awaitIncomingMediaKey(roomId: String, timeoutMs: Long = 5000L) {
        // If no deferred is registered for the room, the method returns at once without waiting.
        val deferred = incomingMediaKeyReady[roomId] ?: return
        // withTimeoutOrNull gives null when the timeout passes, so ok can be true, false or null.
        // The result is only logged, and callers carry on in every case. hasKey reports whether
        // the key manager actually holds a key afterwards.
        val ok = withTimeoutOrNull(timeoutMs) { deferred.await() }
        val hasKey = callE2eeKeyManager.hasKey(roomId)
        val message = "CallRepository: awaitIncomingMediaKey room=$roomId result=$ok hasKey=$hasKey"
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
    }

    private companion object {
        const val LOCAL_BUSY_ROOM_ID = "local-busy"
        const val MAX_DEAD_MEDIA_REBUILDS = 2
        const val MAX_ICE_ONLY_GRACE_RETRIES = 2
        const val MAX_PEER_ONLY_GRACE_EXTENSIONS = 2
        const val OUTGOING_CANCELLED_MESSAGE = "Outgoing call cancelled by user"
        const val PROMOTE_WAITING_CALL_DELAY_MS = 400L
        const val SAME_PEER_INCOMING_AFTER_LEAVE_BUFFER_MS = 400L
    }

}
