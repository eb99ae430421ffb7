/*
 * Holds the single current call session and at most one waiting incoming call in state flows, and
 * updates them when signaling reports not found, a peer mute change, a rejection or ringing.
 * Dependencies come from Koin at construction. A MediaCoordinator wraps the media manager, pushes
 * audio samples into a shared flow and stores the callbacks that the repository's callback
 * properties read and write. Terminal handlers first publish the new session state and save
 * history, then launch media cleanup on the main scope. In a finally block they call clearCallE2ee
 * and clearCurrentCallIfSameRoom. Remote audio activity reported by the media manager can cancel a
 * reconnect grace period.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.MediaKind
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLog
import app.config.LogLevel2 as Severity
import org.koin.mp.KoinPlatform.getKoin
import repository.call.CallEventMapper
import repository.call.MediaCoordinator

class CallRepositoryImpl : CallRepository {

    private val callMediaManager: CallMediaManager = getKoin().get()
    private val userRepository: UserRepository = getKoin().get()
    private val incomingCallNotificationHandler = getKoin().get<IncomingCallNotificationHandler>()
    /**
     * The SupervisorJob keeps one failed cleanup coroutine from cancelling the others launched
     * here. Dispatchers.Main makes the launched cleanup and finally blocks run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The sample callback uses tryEmit, which never suspends. When the 64-slot buffer is full and
     * collectors lag, it returns false and the samples are dropped.
     */
    private val mediaCoordinator = MediaCoordinator(
        callMediaManager = callMediaManager,
        scope = scope,
        onAudioSamples = { samples -> _audioSamples.tryEmit(samples) },
    )

    init {
        // Property initializers and init blocks run in declaration order, so mediaCoordinator
        // already exists here. Reconnect grace is cancelled only when the coordinator returns true
        // for the reported level.
        callMediaManager.remoteAudioActivitySink = { level ->
            if (mediaCoordinator.onRemoteAudioActivity(level)) {
                cancelReconnectGrace("remote_audio_activity")
            }
        }
    }
    
    /**
     * Null means there is no call. Every handler below reads this value once and writes a copied
     * or mapped session back.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)
    override fun observeCurrentCall(): Flow<CallSession?> = _currentCall.asStateFlow()

    /**
     * Does nothing when there is no call, and leaves every other session field unchanged.
     */
    override suspend fun clearRemoteDisplayName() {
        val call = _currentCall.value ?: return
        _currentCall.value = call.copy(remoteDisplayName = null)
    }
    
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    override fun observeWaitingCall(): Flow<CallRepository.IncomingCall?> = _waitingCall.asStateFlow()
    
    override suspend fun clearWaitingCall(roomId: String?, keepPending: Boolean) {
        clearWaitingCall(roomId, keepPending = keepPending)
    }

    /** Room id for the currently active signaling session (for join/offer). */
    @Volatile
    private var currentRoomId: String? = null

    override fun getCurrentRoomId(): String? = currentRoomId

    /**
     * Compared in handleNotFound to decide whether a room counts as answered, even if the session
     * status says otherwise.
     */
    @Volatile
    private var connectedRoomId: String? = null

    /** Peers in current room from last joined response (for P2P: who to open connections to). */
    @Volatile
    private var roomPeerIdsFromJoined: List<String> = emptyList()

    /**
     * Call room from public link flow: join after transport is ready (private group token).
     */
    private var pendingDirectCallJoinToken: String? = null

    /**
     * In-flight [startCall] websocket → [joinCall]; used when [handleRemoteStart] arrives early.
     */
    private var outgoingCallContinuation: CompletableDeferred<String?>? = null

    // Audio level callback from media coordinator
    override var onRemoteAudioLevelChanged: ((Float) -> Unit)?
        get() = mediaCoordinator.onRemoteAudioLevelChanged
        set(value) { mediaCoordinator.onRemoteAudioLevelChanged = value }

    /**
     * Like the audio level callback, this is stored on the coordinator, so setting it here
     * replaces what the coordinator invokes.
     */
    override var onRemoteChatMessage: ((String) -> Unit)?
        get() = mediaCoordinator.onRemoteChatMessage
        set(value) { mediaCoordinator.onRemoteChatMessage = value }

    override var onRemoteScreenRemoved: (() -> Unit)?
        get() = mediaCoordinator.onRemoteScreenRemoved
        set(value) { mediaCoordinator.onRemoteScreenRemoved = value }

    override var onReconnected: (() -> Unit)?
        get() = mediaCoordinator.onReconnected
        set(value) { mediaCoordinator.onReconnected = value }

    override var onScreenShareReceived: ((trackId: String, forCallPage: Boolean) -> Unit)?
        get() = mediaCoordinator.onScreenShareReceived
        set(value) { mediaCoordinator.onScreenShareReceived = value }

    /**
     * With replay 0, a new collector sees only samples emitted after it subscribes.
     */
    override val audioSamples: Flow<FloatArray> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 64
    )
    /**
     * Exposes a read-only Flow publicly while emitting through this cast, which always succeeds
     * because the initializer is a MutableSharedFlow.
     */
    private val _audioSamples = audioSamples as MutableSharedFlow<FloatArray>

    /**
     * Null means no failure is pending, and clearSfuConnectionFailed resets it to null.
     */
    private val _sfuConnectionFailed = MutableStateFlow<String?>(null)
    override fun observeSfuConnectionFailed(): Flow<String?> = _sfuConnectionFailed.asStateFlow()

    override fun clearSfuConnectionFailed() {
        _sfuConnectionFailed.value = null
    }

    override fun getCallMediaManager(): CallMediaManager = callMediaManager
    /**
     * True while an outgoing startCall is waiting on its deferred join, so SFU errors during that
     * window can be hidden.
     */
    override fun shouldSuppressSfuConnectionError(): Boolean = outgoingCallContinuation != null

    /**
     * Starts with both fields null until updateCallPeerProfileSnapshot is called.
     */
    private val _callPeerProfileSnapshot = MutableStateFlow(CallPeerProfileSnapshot(authToken = null, peerUserId = null))
    override fun observeCallPeerProfileSnapshot(): Flow<CallPeerProfileSnapshot> =
        _callPeerProfileSnapshot.asStateFlow()

    override suspend fun updateCallPeerProfileSnapshot(authToken: String?, peerUserId: String?) {
        _callPeerProfileSnapshot.value = CallPeerProfileSnapshot(authToken = authToken, peerUserId = peerUserId)
    }

    /**
     * Checks run in this order: a matching waiting call is saved as missed. Otherwise, a current
     * call for this room in a terminal status is left alone. An answered call is ended and saved
     * as COMPLETED. Any other call fails. For example, a call still INITIATING that the local user
     * placed is saved with REJECTED and MISSED and then marked failed.
     */
    internal fun handleNotFound(callRoomId: String) {
        val waiting = _waitingCall.value
        if (waiting != null && waiting.callId == callRoomId) {
            val message = "CallRepository: waiting call notfound \u2014 save missed room=$callRoomId"
            val logger = AppLog.logger
            // Only decides whether to log. The message string is built either way.
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            // The waiting call was captured in a local first, so history still gets it after the
            // flow is cleared.
            clearWaitingCall(callRoomId)
            saveWaitingCallToHistory(waiting, CallStatus.MISSED)
            return
        }
        // Returns when there is no current call or it belongs to another room.
        val current = _currentCall.value?.takeIf { it.roomId == callRoomId } ?: return
        if (current.status == CallSessionStatus.ENDED ||
            current.status == CallSessionStatus.REJECTED ||
            current.status == CallSessionStatus.FAILED ||
            current.status == CallSessionStatus.MISSED ||
            current.status == CallSessionStatus.BUSY ||
            current.status == CallSessionStatus.NOT_ALLOWED
        ) {
            val message = "CallRepository: handleNotFound ignored terminal status=${current.status} room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            return
        }
        // The call had already been answered: end it normally instead of marking it missed.
        if (connectedRoomId == callRoomId ||
            current.status == CallSessionStatus.CONNECTING ||
            current.status == CallSessionStatus.CONNECTED ||
            current.status == CallSessionStatus.DISCONNECTED
        ) {
            val message = "CallRepository: handleNotFound after active call \u2014 cleanup only room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            // The ended session is both published and saved, so history records the ended state
            // rather than the previous one.
            val ended = CallEventMapper.endSession(current)
            _currentCall.value = ended
            saveCallToHistory(ended, CallStatus.COMPLETED)
            // State is already updated synchronously, so observers see the ended call before media
            // teardown finishes.
            scope.launch {
                try {
                    mediaCoordinator.cleanupMedia()
                } catch (e: Exception) {
                    val errorMessage = "CallRepository: Failed to cleanup media on not found (active) - ${e.message}"
                    val errorLogger = AppLog.logger
                    if (errorLogger.config.minSeverity <= Severity.Error) {
                        errorLogger.log(Severity.Error, errorMessage)
                    }
                } finally {
                    // Runs even when cleanup throws. The room id is passed so the clearing is tied
                    // to this call.
                    clearCallE2ee(callRoomId)
                    clearCurrentCallIfSameRoom(callRoomId)
                }
            }
            return
        }
        val userId = userRepository.userIdValue ?: ""
        // When the local user placed the call, both REJECTED and MISSED are passed to history.
        // Otherwise only MISSED is passed.
        if (current.callerId == userId) {
            saveCallToHistory(current, CallStatus.REJECTED, CallStatus.MISSED)
        } else {
            saveCallToHistory(current, CallStatus.MISSED)
        }
        _currentCall.value = CallEventMapper.failSession(current)
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                val message = "CallRepository: Call not found, media cleaned up - $callRoomId"
                val logger = AppLog.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, message)
                }
            } catch (e: Exception) {
                val errorMessage = "CallRepository: Failed to cleanup media on not found - ${e.message}"
                val errorLogger = AppLog.logger
                if (errorLogger.config.minSeverity <= Severity.Error) {
                    errorLogger.log(Severity.Error, errorMessage)
                }
            } finally {
                clearCallE2ee(callRoomId)
                clearCurrentCallIfSameRoom(callRoomId)
            }
        }
    }

    /**
     * An event with a null room id is applied to the current call, and one for another room is
     * ignored. Mute events for the local audio or video producer are skipped. If the reported
     * state already matches the session, nothing happens, so no liveness update, keyframe request
     * or grace cancel fires twice.
     */
    internal fun handleProducerMuteChanged(changed: TorleRoEvent.ProducerMuteChanged) {
        val current = _currentCall.value ?: return
        if (changed.callRoomId != null && changed.callRoomId != current.roomId) return
        // Ignore mute events for our own producers.
        if (changed.producerId != null &&
            (changed.producerId == callMediaManager.localAudioProducerId ||
                changed.producerId == callMediaManager.localVideoProducerId)
        ) {
            return
        }
        val isVideo = changed.kind == MediaKind.VIDEO
        if (isVideo && current.isPeerVideoMuted == changed.muted) return
        if (!isVideo && current.isPeerMuted == changed.muted) return

        // A mute event from the peer moves a DISCONNECTED session back to CONNECTED. For example,
        // audio muted=true while isPeerMuted is false gives isPeerMuted=true, leaves video
        // unchanged and cancels the grace period with peer_muted.
        val wasDisconnected = current.status == CallSessionStatus.DISCONNECTED
        val peerVideoMuted = if (isVideo) changed.muted else current.isPeerVideoMuted
        val peerMuted = if (isVideo) current.isPeerMuted else changed.muted
        _currentCall.value = current.copy(
            status = if (wasDisconnected) CallSessionStatus.CONNECTED else current.status,
            isPeerMuted = peerMuted,
            isPeerVideoMuted = peerVideoMuted,
        )
        if (isVideo) {
            // Only the video mute state is passed to the media manager's liveness handling. Audio
            // mute is not.
            callMediaManager.setPeerVideoMutedForLiveness(peerVideoMuted)
        }
        if (wasDisconnected) {
            cancelReconnectGrace(if (changed.muted) "peer_muted" else "peer_unmuted")
        }
        if (isVideo && !changed.muted) {
            // On video unmute, a keyframe is requested so remote video can resume decoding without
            // waiting for the next natural keyframe.
            callMediaManager.requestRemoteVideoKeyframe("peer_video_unmuted")
        }
        val state = if (changed.muted) "muted" else "unmuted"
        val message = "CallRepository: peer $state kind=${changed.kind} room=${current.roomId}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /**
     * A matching waiting call is saved as missed and the current call is untouched. A null room id
     * skips that check and applies to whatever call is current.
     */
    internal fun handleRejected(callRoomId: String?) {
        if (callRoomId != null && callRoomId == _waitingCall.value?.callId) {
            // Read again after the check, so the history save is guarded against a null value.
            val waiting = _waitingCall.value
            val message = "CallRepository: waiting call rejected remotely room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            clearWaitingCall(callRoomId)
            if (waiting != null) {
                saveWaitingCallToHistory(waiting, CallStatus.MISSED)
            }
            return
        }
        val current = _currentCall.value ?: return
        if (callRoomId != null && current.roomId != callRoomId) return
        // The notification and replay are cancelled before the state change, then REJECTED is
        // saved from the session as it was before rejectSession.
        incomingCallNotificationHandler.cancelIncomingCall(current.roomId)
        clearIncomingCallReplayIfRoom(current.roomId)
        saveCallToHistory(current, CallStatus.REJECTED)
        _currentCall.value = CallEventMapper.rejectSession(current)
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                val message = "CallRepository: Call rejected, media cleaned up - $callRoomId"
                val logger = AppLog.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, message)
                }
            } catch (e: Exception) {
                val errorMessage = "CallRepository: Failed to cleanup media on rejection - ${e.message}"
                val errorLogger = AppLog.logger
                if (errorLogger.config.minSeverity <= Severity.Error) {
                    errorLogger.log(Severity.Error, errorMessage)
                }
            } finally {
                // With a null event room id, the current call's room is used.
                clearCallE2ee(callRoomId ?: current.roomId)
                clearCurrentCallIfSameRoom(current.roomId)
            }
        }
    }

    /**
     * Changes no state and only logs. INITIATING is the expected status, and any other status, or
     * another room's call, leads to a warning or is silently ignored.
     */
    internal fun handleRinging(callRoomId: String) {
        val current = _currentCall.value?.takeIf { it.roomId == callRoomId } ?: return
        if (current.status == CallSessionStatus.INITIATING) {
            val message = "CallRepository: room assigned (still Calling) room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
        } else {
            val message = "CallRepository: handleRinging ignored \u2014 status is ${current.status}" +
                " (expected INITIATING) room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.log(Severity.Warn, message)
            }
        }
    }
}
