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
import dataModel.CallConstants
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
import app.data.DataManager
import repository.call.CallTimeoutController
import repository.call.MediaCoordinator
import repository.call.remoteProducersForConsume
import dataModel.CallE2eeStartEnvelope
import dataModel.Contact
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import repository.call.CallEventMapper
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallDirection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.chat.status.ConnectedStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import app.config.LogLevel2 as LogLevel
import repository.call.TurnConfigParser
import repository.call.CallTimeoutReason
import android.util.Log
import app.core.AppUtils
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import logging.AppLog
import org.koin.mp.KoinPlatform.getKoin
import java.util.Collections
import app.logging.Log2 as LogHolder
import dataModel.Call
import app.files.AppForegroundState
import kotlinx.coroutines.flow.collectLatest
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.CallMessageContent
import dataModel.Message
import util.newUuidV7String
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import dataModel.CallAudioOutput
import dataModel.CallVideoQualityHud
import java.util.Locale
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import co.touchlab.kermit.MutableLoggerConfig
import app.contacts.PreferencesStore
import dataModel.CallAudioRoute

class CallRepositoryImpl(
    private val callDataBase: CallDao,
    internal val signalingService: TorleRoService,
    internal val callMediaManager: CallMediaManager,
    internal val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val callE2eeKeyManager: CallE2eeKeyManager,
    private val peerDevicesDirectory: PeerDevicesDirectory,
    internal val socketRepository: SocketRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val directChatRepository: DirectChatRepository,
    internal val dataManager: DataManager,
    internal val activeCallProcessGuard: ActiveCallProcessGuard
) : CallRepository {

    @Volatile
    private var connectedRoomId: String? = null

    private var deadMediaRebuilds = 0

    internal var iceOnlyGraceRetries = 0

    @Volatile
    private var lifecycleVideoGeneration = 0

    @Volatile
    private var localVideoPausedForLifecycle = false

    @Volatile
    internal var mediaRecoveryExecuting = false

    internal var mediaRecoveryJob: Job? = null

    @Volatile
    private var outgoingStartCancelled = false

    internal var peerOnlyGraceExtensions = 0

    internal var reconnectGraceJob: Job? = null

    @Volatile
    internal var reconnectNotifyPending = false

    @Volatile
    internal var socketConnected = false

    @Volatile
    internal var socketLostAtMs = 0L

    internal var cachedTurnServers: List<TurnServerConfig>? = null

    internal var reconnectHardCapJob: Job? = null

    internal var reconnectHardCapRoomId: String? = null

    internal var socketReconnectActionJob: Job? = null

    private var waitingCallTimeoutJob: Job? = null

    /**
     * Passed to the media coordinator and the timeout controller, so the coroutines they launch
     * run on the IO dispatcher alongside this class's own jobs.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Logger.e("CallRepository: background job failed - ${e.message}")
        }
    )

    internal val mediaCoordinator = MediaCoordinator(callMediaManager, scope)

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

    internal val _currentCall = MutableStateFlow<CallSession?>(null)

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

    internal val _localAudioEnabled = MutableStateFlow(true)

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
    internal val callTimeoutController = CallTimeoutController(
        scope = scope,
        onTimeout = { roomId, reason ->
            handleCallTimeout(roomId, reason)
        }
    )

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
    internal fun applyLocalVideoPreference(enabled: Boolean) {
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
    internal fun applyRemoteProducerMuteState(producers: List<ProducerInfo>) {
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
    /**
     * Looks up the peer's device ids in the local directory first and asks the server only when
     * none are cached. It returns an empty list if both sources come up empty.
     */
    private suspend fun buildStartEnvelopes(peerUserId: String): List<CallE2eeStartEnvelope> {
        var calleeDevices = peerDevicesDirectory.getDeviceIds(peerUserId)
        if (calleeDevices.isEmpty()) {
            LogRegistry.DEFAULT.info("CallRepository: Peer devices missing in cache, fetching for $peerUserId...")
            // Runs before the server request, which goes over the signaling service.
            ensureSocketReady()
            signalingService.getUserDevices(peerUserId)
                .onSuccess { calleeDevices = it }
                .onFailure { LogRegistry.DEFAULT.error("CallRepository: Failed to fetch peer devices - ${it.message}") }
        }
        if (calleeDevices.isEmpty()) {
            LogRegistry.DEFAULT.error(
                "CallRepository: no peer devices for $peerUserId even after server fetch — starting without envelopes (will likely fail)"
            )
            return emptyList()
        }
        // Pre-generate the media key so that every envelope shares the same key.
        callE2eeKeyManager.createPendingOutgoingKey()
        val out = ArrayList<CallE2eeStartEnvelope>()
        for (target in calleeDevices) {
            // The literal names the pending key created just above, not a room. A device whose
            // encryption returns null is skipped: with three devices and one failure, two
            // envelopes come back.
            val signed = callE2eeKeyManager.encryptKeyForPeer(
                "__pending_outgoing__", peerUserId, target
            ) ?: continue
            out += CallE2eeStartEnvelope(receiverDeviceId = target, ciphertext = signed)
        }
        // Without this, a key that no envelope carries would stay pending.
        if (out.isEmpty()) {
            // No envelopes produced — drop the pending key.
            callE2eeKeyManager.clearPendingOutgoingKey()
            LogRegistry.DEFAULT.error("CallRepository: failed to build any call:start E2EE envelopes")
        } else {
            LogRegistry.DEFAULT.info("CallRepository: built ${out.size} call:start E2EE envelope(s)")
        }
        return out
    }

    /**
     * Any exception is logged and swallowed, so teardown of the room can carry on. The pending
     * outgoing key is cleared whichever room is passed.
     */
    private fun clearCallE2ee(roomId: String) {
        try {
            incomingMediaKeyReady.remove(roomId)?.cancel()
            callE2eeKeyManager.clear(roomId)
            callE2eeKeyManager.clearPendingOutgoingKey()
        } catch (e: Exception) {
            LogRegistry.DEFAULT.warn("CallRepository: clearCallE2ee failed - ${e.message}")
        }
    }

    /**
     * The current call is nulled only when it belongs to roomId, and only then is the waiting call
     * promoted. The room-keyed sets and replay cache below are cleaned for roomId either way.
     */
    private fun clearCurrentCallIfSameRoom(roomId: String) {
        val call = _currentCall.value
        if (call?.roomId == roomId) {
            _currentCall.value = null
            if (connectedRoomId == roomId) connectedRoomId = null
            promoteWaitingCall()
        }
        ringingAcceptedEmittedRooms.remove(roomId)
        suppressedIncomingUiRooms.remove(roomId)
        synchronized(pendingRingingAcceptedRooms) { pendingRingingAcceptedRooms.remove(roomId) }
        clearIncomingCallReplayIfRoom(roomId)
    }

    /**
     * Resets when the cache is empty or holds this room. For example, a replayed call "b" survives
     * clearing room "a".
     */
    private fun clearIncomingCallReplayIfRoom(roomId: String) {
        val lastReplayed = _incomingCall.replayCache.firstOrNull()
        if (lastReplayed != null && lastReplayed.callId != roomId) return
        _incomingCall.resetReplayCache()
    }

    /** Cancel reconnect grace, retry jobs, and cached reconnect state. */
    private fun clearReconnectState() {
        // Bumps the grace generation and cancels the grace job before the retry jobs are
        // cancelled, then zeroes the counters.
        cancelReconnectGrace(reason = "clear")
        socketReconnectActionJob?.cancel()
        socketReconnectActionJob = null
        mediaRecoveryJob?.cancel()
        mediaRecoveryJob = null
        mediaRecoveryExecuting = false
        cachedTurnServers = null
        deadMediaRebuilds = 0
        iceOnlyGraceRetries = 0
        peerOnlyGraceExtensions = 0
        reconnectNotifyPending = false
    }

    /**
     * Acts only when the current call is in a terminal status. It resets the incoming replay
     * without checking which room it holds.
     */
    private fun clearStaleTerminalCall() {
        val call = _currentCall.value ?: return
        if (!call.isTerminalStatus()) return
        LogRegistry.DEFAULT.info("CallRepository: clearing stale terminal call status=${call.status}")
        _currentCall.value = null
        _incomingCall.resetReplayCache()
    }

    /**
     * A null roomId clears whatever call is waiting; otherwise the call must match. The
     * ringing-accepted mark is kept only when cancelNotification is true, but the notification is
     * cancelled in both cases.
     */
    private fun clearWaitingCall(roomId: String?, cancelNotification: Boolean = false) {
        val waiting = _waitingCall.value ?: return
        if (roomId != null && waiting.callId != roomId) return
        waitingCallTimeoutJob?.cancel()
        waitingCallTimeoutJob = null
        _waitingCall.value = null
        suppressedIncomingUiRooms.remove(waiting.callId)
        if (!cancelNotification) {
            ringingAcceptedEmittedRooms.remove(waiting.callId)
        }

        incomingCallNotificationHandler.cancelIncomingCall(waiting.callId)

    }

    /**
     * Cancel a scheduled reconnect grace.
     */
    internal fun cancelReconnectGrace(reason: String) {
        // Logs only when a job is still active. The generation bump and cancel below run even when
        // no job exists.
        if (reconnectGraceJob?.isActive == true) {
            LogRegistry.DEFAULT.info("CallRepository: cancel reconnect grace ($reason)")
        }
        reconnectGraceGeneration.incrementAndGet()
        reconnectGraceJob?.cancel()
        reconnectGraceJob = null
    }

    private suspend fun decryptAndStoreIncomingKey(
        roomId: String,
        envelope: String,
        peerUserId: String,
        currentUserId: String,
    ): Boolean {
        // A blank peer id cannot resolve devices, so this fails fast with false.
        if (peerUserId.isBlank()) {
            LogRegistry.DEFAULT.error("CallRepository: cannot decrypt media key — blank peerUserId room=$roomId")
            return false
        }
        return try {
            val fingerprints = resolveCallerDeviceIds(peerUserId, currentUserId)
            if (fingerprints.isEmpty()) {
                LogRegistry.DEFAULT.error(
                    "CallRepository: cannot decrypt media key — no peer deviceId peer=$peerUserId room=$roomId",
                )
                return false
            }
            // Try each peer device until one decrypts the key.
            val key = fingerprints.firstNotNullOfOrNull { fp ->
                callE2eeKeyManager.decryptAndStoreKeyFromPeer(
                    peerUserId,
                    fp,
                    envelope,
                    roomId,
                )
            }
            if (key != null) {
                LogRegistry.DEFAULT.info("CallRepository: E2EE media key stored room=$roomId")
                true
            } else {
                LogRegistry.DEFAULT.error("CallRepository: E2EE media key decrypt failed room=$roomId")
                false
            }
        } catch (e: Exception) {
            LogRegistry.DEFAULT.error("CallRepository: E2EE media key error — ${e.message}")
            false
        }
    }

    /**
     * The waiting call is cleared and incoming UI suppressed even when there is no current session
     * for the room; only the session teardown is conditional.
     */
    private fun dismissCallAnsweredOnAnotherDevice(roomId: String) {
        if (roomId.isBlank()) return
        val waiting = _waitingCall.value
        if (waiting?.callId == roomId) {
            Logger.i("CallRepository: clearing waiting call answered elsewhere room=$roomId")
            clearWaitingCall(roomId)
        }
        suppressIncomingCallUi(roomId)

        val current = _currentCall.value
        if (current == null || current.roomId != roomId) return
        // Either check means this device joined the room, so its own live call must not be ended
        // by the other device's answer.
        if (current.status == CallSessionStatus.CONNECTED || connectedRoomId == roomId) {
            Logger.i(
                "CallRepository: dismiss answered-elsewhere skipped — this device is in call " +
                    "status=${current.status} room=$roomId"
            )
            return
        }

        // The state moves to ended at once, before the async cleanup, so observers never see a
        // stale ringing session.
        _currentCall.value = CallEventMapper.endSession(current)
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                Logger.i("CallRepository: dismissed call answered on another device room=$roomId")
            } catch (e: Exception) {
                Logger.e("CallRepository: cleanup after answered-elsewhere failed - ${e.message}")
            } finally {
                // In finally so E2EE state and the session are cleared even when cleanupMedia
                // throws.
                clearCallE2ee(roomId)
                clearCurrentCallIfSameRoom(roomId)
            }
        }
    }

    // Emits call:ringing:accepted once per room; a failed emit allows a later retry.
    private fun emitRingingAcceptedIfNeeded(callRoomId: String) {
        if (callRoomId.isBlank()) return
        // For example, a second call for room "r1" returns here while the first emit is still
        // pending or has succeeded.
        if (!ringingAcceptedEmittedRooms.add(callRoomId)) return
        scope.launch {
            try {
                ensureSocketReady()
                signalingService.notifyRingingAccepted(callRoomId)
                Logger.i("CallRepository: emitted call:ringing:accepted room=$callRoomId")
            } catch (e: Exception) {
                // Removing the room lets the next call for it try the emit again.
                ringingAcceptedEmittedRooms.remove(callRoomId)
                Logger.e("CallRepository: notifyRingingAccepted failed room=$callRoomId - ${e.message}")
            }
        }
    }

    /**
     * Signaling failures are logged and do not stop the media cleanup, history save and set
     * clearing that follow.
     */
    private suspend fun endCallForSwap(session: CallSession) {
        clearReconnectState()
        if (connectedRoomId == session.roomId) connectedRoomId = null
        try {
            signalingService.endCall(session.roomId)
            signalingService.leaveCall(session.roomId)
        } catch (e: Exception) {
            Logger.e("CallRepository: swap endCall failed - ${e.message}")
        }
        mediaCoordinator.cleanupMedia()
        saveCallToHistory(CallEventMapper.endSession(session), CallStatus.COMPLETED)
        clearCallE2ee(session.roomId)
        // Clearing both sets lets the same room ring and emit ringing-accepted again later.
        ringingAcceptedEmittedRooms.remove(session.roomId)
        suppressedIncomingUiRooms.remove(session.roomId)
    }

    /**
     * Saves an offline placeholder contact for an incoming caller.
     */
    private suspend fun ensureCallerPlaceholder(
        requesterId: String,
        socketCipherText: String?
    ) {
        // For requester "abc" this gives id "unknown_abc", with the raw requester id as the user
        // name.
        val placeholderId = "unknown_$requesterId"
        contactRepository.saveContacts(
            listOf(
                Contact(
                    id = placeholderId,
                    userId = requesterId,
                    displayName = null,
                    status = "OFFLINE",
                )
            )
        )
        // The ciphertext only changes this log suffix; it is not stored here.
        val hint = if (!socketCipherText.isNullOrBlank()) {
            " (socket fallback kept in memory)"
        } else {
            ""
        }
        Logger.i("CallRepository: created stranger placeholder for incoming caller $requesterId$hint")
    }

    /**
     * Makes sure a media key exists for the room: waits for it, then falls back to
     * decrypting the ciphertext received with call:accepted.
     */
    private suspend fun ensureE2eeKeyBeforeMedia(
        roomId: String,
        socketCipherText: String?,
        requesterId: String?,
        receiverId: String?
    ) {
        if (callE2eeKeyManager.hasKey(roomId)) {
            Logger.i("CallRepository: media key already present room=$roomId")
            return
        }

        // The key is checked again after waiting, because it may have arrived during the wait.
        awaitIncomingMediaKey(roomId)
        if (callE2eeKeyManager.hasKey(roomId)) return

        // Null and blank ciphertext are handled the same way, as no fallback.
        val cipher = socketCipherText?.takeIf { !it.isBlank() }
        if (cipher != null) {
            Logger.i("CallRepository: decrypting media key from call:accepted room=$roomId")
            val stored = decryptAndStoreIncomingKey(
                roomId,
                cipher,
                requesterId.orEmpty(),
                receiverId.orEmpty()
            )
            // A failed decrypt is only logged; the method still returns normally without a key.
            if (!stored) {
                Logger.e("CallRepository: call:accepted ciphertext decrypt failed room=$roomId")
            }
            return
        }

        // The caller is not stopped here; media goes ahead without a room key.
        Logger.e(
            "CallRepository: missing media key and no ciphertext on call:accepted room=$roomId" +
                " — frame crypto will be skipped (likely garbled audio)"
        )
    }

    // Stores the newest existing missed incoming call time as the seen baseline, only if none is stored yet.
    private suspend fun ensureMissedCallsSeenBaseline() {
        if (dataManager.getMissedCallsSeenUpTo() != null) return

        // If there are no incoming missed calls, maxOfOrNull yields null and 0L is stored, so a
        // baseline still exists and the null check above stops this from running again.
        val maxExistingMissedCreatedAt = getAllCalls()
            .asSequence()
            .filter { it.direction == CallDirection.INCOMING && it.status == CallStatus.MISSED }
            .maxOfOrNull { it.createdAt }
            ?: 0L

        dataManager.setMissedCallsSeenUpTo(maxExistingMissedCreatedAt)
    }

    /**
     * Returns true at once if the current status is Connected. Otherwise it calls connect and
     * waits up to timeoutMs, which defaults to 30_000 ms, for a Connected status. It returns false
     * on timeout or on any exception other than cancellation.
     */
    internal suspend fun ensureSocketReady(timeoutMs: Long = 30_000L): Boolean {
        return try {
            val current = socketRepository.observeConnectionStatus().first()
            if (current is ConnectedStatus) return true

            socketRepository.connect()
            // withTimeoutOrNull gives null when the wait expires, and that null is what selects
            // the false branch.
            val connected = withTimeoutOrNull(timeoutMs) {
                socketRepository.observeConnectionStatus().first { it is ConnectedStatus }
            }
            if (connected == null) {
                if (Logger.config.minSeverity <= Severity.Error) {
                    Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: socket not Connected within ${timeoutMs}ms")
                }
                false
            } else {
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: socket ready for call signaling")
                }
                true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: ensureSocketReady failed - ${e.message}")
            }
            false
        }
    }

    internal fun escalateWhenRemoteMediaStaysDead(roomId: String) {
        // Only logs; no media rebuild is started from here.
        if (mediaRecoveryJob?.isActive == true) return
        if (!callMediaManager.hasActiveMediaSession() || !socketConnected) return
        if (reconnectNotifyPending) {
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: remote media dead but reconnect notify still pending \u2014 deferring rebuild room=$roomId")
            }
            return
        }
        if (Logger.config.minSeverity <= Severity.Info) {
            Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: remote RTP silent \u2014 waiting for peer call:reconnected room=$roomId")
        }
    }

    /**
     * Each of endCall, leaveCall and cleanupMedia has its own try, so a failure in one still lets
     * the later teardown steps run. The status argument is what gets saved to history, not the
     * session's own status.
     */
    private suspend fun forceEndCallSession(
        callSession: CallSession,
        status: CallStatus,
        reason: String,
        clearCurrent: Boolean,
    ) {
        if (Logger.config.minSeverity <= Severity.Info) {
            Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: force-end room=${callSession.roomId} status=${callSession.status} reason=$reason")
        }
        clearReconnectState()
        if (connectedRoomId == callSession.roomId) {
            connectedRoomId = null
        }

        try {
            signalingService.endCall(callSession.roomId)
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end endCall failed - ${e.message}")
            }
        }

        try {
            signalingService.leaveCall(callSession.roomId)
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end leaveCall failed - ${e.message}")
            }
        }

        try {
            mediaCoordinator.cleanupMedia()
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end media cleanup failed - ${e.message}")
            }
        }

        saveCallToHistory(CallEventMapper.endSession(callSession), status)
        clearCallE2ee(callSession.roomId)
        ringingAcceptedEmittedRooms.remove(callSession.roomId)
        suppressedIncomingUiRooms.remove(callSession.roomId)
        synchronized(pendingRingingAcceptedRooms) { pendingRingingAcceptedRooms.remove(callSession.roomId) }
        incomingCallNotificationHandler.cancelIncomingCall(callSession.roomId)
        clearIncomingCallReplayIfRoom(callSession.roomId)
        // With clearCurrent false, the current session stays set, and the room check keeps a
        // different active call from being cleared.
        if (clearCurrent && _currentCall.value?.roomId == callSession.roomId) {
            _currentCall.value = null
        }
    }

    /**
     * Returns the current session only when its room matches, and returns null otherwise.
     */
    private fun getCurrentCallForRoom(roomId: String): CallSession? {
        val session = _currentCall.value?.takeIf { it.roomId == roomId }
        if (session == null) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: No current call found for room $roomId")
            }
        }
        return session
    }

    /**
     * Runs synchronously up to the status flip and hands the key, media and connect steps to a
     * coroutine, so a caller returns before media is up.
     */
    internal fun handleAccepted(accepted: TorleRoEvent.CallAccepted) {
        val currentAtAccept = getCurrentCallForRoom(accepted.callRoomId)

        when {
            currentAtAccept == null -> {
                // No session for this room: nothing to start.
            }
            // A repeated CallAccepted for a session that has already left ringing falls here, so
            // media is never started twice for one room.
            currentAtAccept.status == CallSessionStatus.CONNECTING || currentAtAccept.status == CallSessionStatus.CONNECTED -> {
                val message = "CallRepository: CallAccepted received but media already started, skipping - ${accepted.callRoomId}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
            }
            else -> {
                // The state flips to CONNECTING before launching, so a duplicate accept that
                // arrives while media is still starting takes the branch above.
                val connectedAt = System.currentTimeMillis()
                connectedRoomId = accepted.callRoomId
                _currentCall.value =
                    currentAtAccept.copy(
                        status = CallSessionStatus.CONNECTING,
                        connectedAt = connectedAt,
                    )

                // A null parse leaves the earlier cache in place, but media is still started with
                // this accept's own parsed value, even when it is null.
                val parsedTurnServers = TurnConfigParser.parse(accepted.turnConfig)
                if (parsedTurnServers != null) {
                    cachedTurnServers = parsedTurnServers
                }

                val message = "CallRepository: CallAccepted received with TURN servers: ${parsedTurnServers?.size ?: 0} hasCiphertext=${!accepted.ciphertext.isNullOrBlank()} - ${accepted.callRoomId}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }

                scope.launch {
                    try {
                        val currentUserId = userRepository.getUserIdValue().orEmpty()
                        // When this device is not the caller, the key is set up from the accept's
                        // ciphertext before any media flows. For the caller, a missing key only
                        // logs a warning and media starts anyway.
                        if (!currentAtAccept.callerId.isBlank() && currentAtAccept.callerId != currentUserId) {
                            ensureE2eeKeyBeforeMedia(
                                accepted.callRoomId,
                                accepted.ciphertext,
                                currentAtAccept.callerId,
                                accepted.senderDeviceId,
                            )
                        } else if (!callE2eeKeyManager.hasKey(accepted.callRoomId)) {
                            val warning = "CallRepository: caller missing media key at accept room=${accepted.callRoomId}"
                            val warnLogger = LogRegistry.DEFAULT
                            if (warnLogger.config.minLevel <= LogLevel.Warn) {
                                warnLogger.log(LogLevel.Warn, warning)
                            }
                        }
                        // Local peers' producers are left out. getOrThrow turns a failed Result into
                        // an exception, which the catch below maps to FAILED.
                        val producerInfos = mediaCoordinator.startMediaForCall(
                            accepted.callRoomId,
                            currentAtAccept.type,
                            parsedTurnServers,
                            isCaller = currentAtAccept.callerId == currentUserId,
                            activeParticipantIds = localMediaPeerIds(),
                        ).getOrThrow()
                        syncLocalMutePreferencesAfterMediaReady()
                        applyRemoteProducerMuteState(producerInfos)
                        // With no producers from the media start, fall back to the retrying consume.
                        if (producerInfos.isEmpty()) {
                            // For example, if startMediaForCall reports zero producers, remote
                            // producers are fetched with retries, and their mute state is applied
                            // as well.
                            val recovered = mediaCoordinator.consumeExistingProducersWithRetry(
                                accepted.callRoomId,
                                activeParticipantIds = localMediaPeerIds(),
                            )
                            applyRemoteProducerMuteState(recovered)
                        } else {
                            mediaCoordinator.consumeExistingProducers(
                                accepted.callRoomId,
                                producerInfos,
                                activeParticipantIds = localMediaPeerIds(),
                            )
                        }

                        // Only mark connected while the session for this room is still live.
                        val currentForUpdate = _currentCall.value
                            ?.takeIf { it.roomId == accepted.callRoomId }
                        // These are the end states that a late connect must not overwrite.
                        // handleBusy uses the same set.
                        val terminal = setOf(
                            CallSessionStatus.ENDED,
                            CallSessionStatus.REJECTED,
                            CallSessionStatus.FAILED,
                            CallSessionStatus.MISSED,
                            CallSessionStatus.BUSY,
                            CallSessionStatus.NOT_ALLOWED,
                        )

                        // Media setup can suspend for a long time, so the session is read again.
                        // It may have ended or moved to another room in the meantime, and in that
                        // case the connect result is only logged.
                        if (currentForUpdate == null || currentForUpdate.status in terminal) {
                            val skipMessage = "CallRepository: skip connect success \u2014 session gone/terminal room=${accepted.callRoomId} status=${currentForUpdate?.status}"
                            val skipLogger = LogRegistry.DEFAULT
                            if (skipLogger.config.minLevel <= LogLevel.Info) {
                                skipLogger.log(LogLevel.Info, skipMessage)
                            }
                        } else {
                            updateCallStatus(accepted.callRoomId, CallSessionStatus.CONNECTED)
                            val connectedMessage = "CallRepository: Call connected successfully - ${accepted.callRoomId}"
                            val connectedLogger = LogRegistry.DEFAULT
                            if (connectedLogger.config.minLevel <= LogLevel.Info) {
                                connectedLogger.log(LogLevel.Info, connectedMessage)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in the key, media or consume steps lands here and marks the
                        // room FAILED, whatever state it is in now.
                        val errorMessage = "CallRepository: Failed to start media - ${e.message}"
                        val errorLogger = LogRegistry.DEFAULT
                        if (errorLogger.config.minLevel <= LogLevel.Error) {
                            errorLogger.log(LogLevel.Error, errorMessage)
                        }
                        updateCallStatus(accepted.callRoomId, CallSessionStatus.FAILED)
                    }
                }
            }
        }
    }

    /**
     * Unlike handleAlreadyAcceptedElsewhere, this closes the ringing call without emitting a user
     * notice.
     */
    internal fun handleAcceptedByAnotherDevice(roomId: String) {
        val message = "CallRepository: call:accepted:by:another:device \u2014 close ringing room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
        dismissCallAnsweredOnAnotherDevice(roomId)
    }

    /**
     * Only logs, with no change to the session, notification or media.
     */
    internal fun handleAlreadyAcceptedByThisDevice(roomId: String) {
        val message = "CallRepository: call:already:accepted:by:this:device \u2014 ignore room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
    }

    /**
     * Emits the notice before dismissing, so a collector learns why the call went away.
     */
    internal fun handleAlreadyAcceptedElsewhere(roomId: String) {
        val message = "CallRepository: call:already:accepted \u2014 leave without joining room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
        _userNotices.tryEmit(CallRepository.CallUserNotice.AlreadyAcceptedOnAnotherDevice)
        dismissCallAnsweredOnAnotherDevice(roomId)
    }

    internal fun handleBusy(
        incomingRoomId: String?,
        calleeIdFromEvent: String?,
    ) {
        // The timeout is cancelled before any check, so it stops even when the busy event is then
        // ignored.
        callTimeoutController.cancel()

        val current = _currentCall.value
        if (current == null) {
            val message = "CallRepository: call:busy with no local session room=$incomingRoomId callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        // A null room id matches whatever session is current, while a mismatched id leaves the
        // session untouched.
        if (incomingRoomId != null && current.roomId != incomingRoomId) {
            val message = "CallRepository: call:busy ignored room=$incomingRoomId current=${current.roomId} callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        val terminal = setOf(
            CallSessionStatus.ENDED,
            CallSessionStatus.REJECTED,
            CallSessionStatus.FAILED,
            CallSessionStatus.MISSED,
            CallSessionStatus.BUSY,
            CallSessionStatus.NOT_ALLOWED,
        )
        // A session that has already ended keeps its status, and a second busy event changes
        // nothing.
        if (current.status in terminal) {
            val message = "CallRepository: handleBusy ignored terminal status=${current.status} room=$incomingRoomId callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        // The incoming-call notification and any pending replay for this room are cleared before
        // the state changes.
        incomingCallNotificationHandler.cancelIncomingCall(current.roomId)
        clearIncomingCallReplayIfRoom(current.roomId)

        // History records the call as REJECTED, while the live session takes the busy form built
        // by CallEventMapper.busySession.
        saveCallToHistory(current, CallStatus.REJECTED)
        _currentCall.value = CallEventMapper.busySession(current)

        // Media cleanup runs off the caller's thread, and a cleanup error is only logged.
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                val message = "CallRepository: Call busy, media cleaned up - room=${current.roomId} callee=$calleeIdFromEvent"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
            } catch (e: Exception) {
                val message = "CallRepository: Failed to cleanup media on busy - ${e.message}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, message)
                }
            } finally {
                // The finally block runs whether or not cleanup threw, so the room's E2EE state is
                // always cleared. The busy session then stays current for at least 7080 ms before
                // the room-checked clear runs.
                clearCallE2ee(current.roomId)
                delay(CallConstants.CALL_BUSY_LEAVE_DELAY_MS)
                clearCurrentCallIfSameRoom(current.roomId)
            }
        }
    }

    // Logs the message only when the logger's minimum level allows it
    private fun logCall(level: Severity, message: String) {
        val logger = Logger
        if (logger.config.minSeverity <= level) {
            logger.processLog(level, logger.tag, null, message)
        }
    }

    /**
     * Runs when a reconnect signal arrives for a room and decides between ignoring it, a short ICE
     * path and full media recovery.
     */
    internal fun handleCallReconnected(roomId: String) {
        // Blank room ids are dropped without logging.
        if (roomId.isBlank()) return

        val session = _currentCall.value
        if (session == null) {
            handleNoActiveSession(roomId)
            return
        }

        // A signal for another room is handled like having no session, so a stale reconnect cannot
        // change the current call.
        if (session.roomId != roomId) {
            handleNoActiveSession(roomId)
            return
        }

        // Ignore the signal unless the session is in a recoverable state.
        if (!isRecoverableCallStatus(session.status)) {
            logCall(
                Severity.Warn,
                "CallRepository: call:reconnected ignored status=${session.status} room=$roomId"
            )
            return
        }

        // Either an ICE restart or a still-running mediaRecoveryJob counts as recovery in
        // progress, and the signal is then only logged.
        if (callMediaManager.isIceRestartInFlight() || mediaRecoveryJob?.isActive == true) {
            logCall(
                Severity.Info,
                "CallRepository: call:reconnected ignored \u2014 recovery already running room=$roomId"
            )
            return
        }

        logCall(
            Severity.Info,
            "CallRepository: call:reconnected RECEIVED status=${session.status} room=$roomId"
        )
        // When transports are still alive, try a short ICE reconnect first.
        if (callMediaManager.hasLiveTransports()) {
            if (session.status != CallSessionStatus.DISCONNECTED) {
                _currentCall.value = session.copy(status = CallSessionStatus.DISCONNECTED)
            }
            if (reconnectGraceJob?.isActive != true) {
                startReconnectGraceTimer(roomId, "ice_restart")
            }
            // The short reconnect result is only logged; on a miss no media recovery is started
            // from here.
            scope.launch {
                val recovered = tryShortIceReconnect(roomId)
                if (!recovered) {
                    logCall(
                        Severity.Info,
                        "CallRepository: peer call:reconnected short path miss \u2014 keep ICE-only room=$roomId"
                    )
                }
            }
            // Returning here keeps the media recovery branch below from running while transports
            // are live.
            return
        }

        // Mark the session DISCONNECTED and start the grace timer before media recovery.
        // Status guard: only set DISCONNECTED if not already.
        if (session.status != CallSessionStatus.DISCONNECTED) {
            _currentCall.value = session.copy(status = CallSessionStatus.DISCONNECTED)
        }
        if (reconnectGraceJob?.isActive != true) {
            startReconnectGraceTimer(roomId)
        }
        startMediaRecovery(roomId, "call_reconnected")
    }

    private fun handleNoActiveSession(roomId: String) {
        logCall(
            Severity.Warn,
            "CallRepository: call:reconnected ignored \u2014 no active session room=$roomId"
        )
    }

    /**
     * Ends a call whose ringing or setup timed out, but only if it still belongs to the current
     * session.
     */
    private fun handleCallTimeout(roomId: String, reason: CallTimeoutReason) {
        // Only act if this timeout belongs to the current call
        val session = _currentCall.value?.takeIf { it.roomId == roomId } ?: return
        // Timeouts for calls already past INITIATING or RINGING, such as answered calls, are
        // ignored.
        if (
            session.status != CallSessionStatus.INITIATING &&
            session.status != CallSessionStatus.RINGING
        ) {
            logCall(
                Severity.Info,
                "CallRepository: timeout ignored status=${session.status} room=$roomId"
            )
            return
        }

        logCall(
            Severity.Info,
            "CallRepository: call timeout reason=$reason room=$roomId"
        )

        // Stop the timeout timer
        callTimeoutController.cancel()

        scope.launch {
            try {
                // If the socket is not ready within 3000 ms, the outer catch skips both signals,
                // but the cleanup below still runs.
                ensureSocketReady(3000L)
                // Each signal has its own try so leaveCall is still sent when endCall throws.
                try {
                    signalingService.endCall(roomId)
                } catch (e: Exception) {
                    logCall(
                        Severity.Error,
                        "CallRepository: timeout endCall failed - ${e.message}"
                    )
                }
                try {
                    signalingService.leaveCall(roomId)
                } catch (e: Exception) {
                    logCall(
                        Severity.Error,
                        "CallRepository: timeout leaveCall failed - ${e.message}"
                    )
                }
            } catch (e: Exception) {
                logCall(
                    Severity.Error,
                    "CallRepository: timeout signaling failed - ${e.message}"
                )
            }

            // Cancel incoming call notification
            incomingCallNotificationHandler.cancelIncomingCall(roomId)
            clearIncomingCallReplayIfRoom(roomId)

            // Save history
            val myUserId = userRepository.getUserIdValue() ?: ""
            // The caller records history with REJECTED and MISSED, and the callee records it with
            // MISSED only.
            if (session.callerId == myUserId) {
                saveCallToHistory(session, CallStatus.REJECTED, CallStatus.MISSED)
            } else {
                saveCallToHistory(session, CallStatus.MISSED)
            }

            // Update UI status
            val endStatus = when (reason) {
                CallTimeoutReason.UNREACHABLE -> CallSessionStatus.FAILED
                CallTimeoutReason.NO_ANSWER -> CallSessionStatus.MISSED
            }
            // Duration is 0 because the call never connected, and endTime is the moment the
            // timeout was handled.
            _currentCall.value = session.copy(
                status = endStatus,
                endedAt = System.currentTimeMillis(),
                durationSec = 0
            )

            try {
                try {
                    mediaCoordinator.cleanupMedia()
                } catch (e: Exception) {
                    logCall(
                        Severity.Error,
                        "CallRepository: timeout media cleanup failed - ${e.message}"
                    )
                }
            } finally {
                // The finally block clears E2EE state and schedules the session clear even if
                // cleanupMedia fails.
                clearCallE2ee(roomId)

                // Clear after 1.8s
                kotlinx.coroutines.delay(POST_CALL_CLEANUP_DELAY_MS)
                clearCurrentCallIfSameRoom(roomId)
            }
        }
    }
    private val restoreMutex = Mutex()
    override val currentCall: CallSession? get() = _currentCall.value
    val waitingCall: StateFlow<CallRepository.IncomingCall?> = _waitingCall.asStateFlow()
    /**
     * Both maps are keyed by room id; roomGuards stores the time in milliseconds when an invite
     * for the room was first seen, which serves for dedup and for the ages in the logs.
     */
    private val timeoutJobs = ConcurrentHashMap<String, Job>()
    private val roomGuards = ConcurrentHashMap<String, Long>()
    private val timeoutJobsMutex = Mutex()

    /**
     * Serves CallEnded, CallCancelled and a peer leaving. A matching waiting invite is handled
     * first; otherwise the current session for the room ends and is saved as completed or missed.
     */
    internal fun handleEnded(roomId: String) {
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
            val userId = userRepository.getUserIdValue() ?: ""
            // The caller side saves REJECTED with MISSED passed as missedIfLegal; the callee side
            // saves MISSED.
            if (room.callerId == userId) {
                saveCallToHistory(room, CallStatus.REJECTED, wireStatus = CallStatus.MISSED)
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
    internal fun handleError(error: TorleRoEvent.CallError) {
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
        val userId = userRepository.getUserIdValue() ?: ""
        if (room.callerId == userId) {
            // Caller side: Save as rejected + missed
            saveCallToHistory(room, CallStatus.REJECTED, wireStatus = CallStatus.MISSED)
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
    internal fun handleIncomingCall(incoming: TorleRoEvent.IncomingCall) {
        if (!incoming.fromReplay) {
            // Live invite is shown directly.
            showIncomingCall(incoming)
            return
        }

        // Replayed invites older than the server's missed-after window (IDENTIFY_ACK's config.call),
        // aged on the server's clock, are saved as missed.
        val ageMs = incoming.startedAt?.let { System.currentTimeMillis() + AppUtils.serverClockOffsetMs - it }
        // A null age never counts as expired. With a window of 120 s, for example, an age of
        // 121000 ms exceeds 120000 and the invite is saved as missed.
        val hardCeilingExceeded = ageMs != null && ageMs > AppUtils.incomingMissedAfterSeconds * 1000L
        if (hardCeilingExceeded) {
            val message =
                "CallRepository: replayed incoming expired ageMs=$ageMs — saving missed room=${incoming.callRoomId}"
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
    internal fun handleLeft(left: TorleRoEvent.CallLeft) {
        val room = _currentCall.value ?: return
        if (room.roomId != left.callRoomId) return
        val myUserId = userRepository.getUserIdValue() ?: ""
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

    /**
     * The acknowledged state is enabled = !muted. For example, an ack with muted=true gives
     * enabled=false, and with _localVideoEnabled true and no lifecycle pause, toggleVideo(true) is
     * launched.
     */
    internal fun handleMuteToggleConfirmed(confirmed: TorleRoEvent.MuteToggleConfirmed) {
        val session = _currentCall.value ?: return
        // Unlike the rejection handler, a room id is always compared here, so any mismatch drops
        // the ack.
        if (confirmed.callRoomId != session.roomId) return
        val enabled = !confirmed.muted
        when (confirmed.kind) {
            /**
             * Video: unless paused for lifecycle, re-assert the preferred
             * video state when the acknowledged state drifts from it.
             */
            MediaKind.VIDEO -> {
                val userIntent = _localVideoEnabled.value
                if (!localVideoPausedForLifecycle && userIntent != enabled) {
                    // The launch is not awaited, and _localVideoEnabled stays as is because it
                    // already holds the value being re-asserted.
                    scope.launch { callMediaManager.toggleVideo(userIntent) }
                    val message =
                        "CallRepository: mute:toggle:ack video drift — reassert preferred=$userIntent ackEnabled=$enabled room=${confirmed.callRoomId}"
                    val logger = Logger
                    // The message reaches processLog only when the logger's config.minSeverity is
                    // at or below Severity.Info; every log block in this class follows this
                    // pattern.
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.processLog(Severity.Info, logger.tag, null, message)
                    }
                } else {
                    val message =
                        "CallRepository: mute:toggle:ack confirmed room=${confirmed.callRoomId} muted=${confirmed.muted} kind=VIDEO lifecycle=$localVideoPausedForLifecycle"
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.processLog(Severity.Info, logger.tag, null, message)
                    }
                }
            }

            /** Audio: on drift, apply the acknowledged state. */
            MediaKind.AUDIO -> {
                // The flag changes only after toggleAudio has been called in the coroutine, so the
                // old value is still visible when this handler returns.
                if (_localAudioEnabled.value != enabled) {
                    scope.launch {
                        callMediaManager.toggleAudio(enabled)
                        _localAudioEnabled.value = enabled
                    }
                }
                // Logged whether or not drift was found.
                val message =
                    "CallRepository: mute:toggle:ack confirmed room=${confirmed.callRoomId} muted=${confirmed.muted} kind=${confirmed.kind}"
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
            }
        }
    }

    internal fun handleMuteToggleFailed(failed: TorleRoEvent.MuteToggleFailed) {
        val session = _currentCall.value ?: return
        // A null room id is treated as referring to the current session; a non-null one must match
        // it.
        if (failed.callRoomId != null && failed.callRoomId != session.roomId) return

        // A rejected video toggle while paused for lifecycle keeps the preference.
        if (failed.kind == MediaKind.VIDEO && localVideoPausedForLifecycle) {
            val message =
                "CallRepository: lifecycle video mute:toggle rejected — keeping preference room=${session.roomId}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, message)
            }
            return
        }

        // Reverts to the state before the rejected attempt: attemptedMuted=true gives
        // enabled=true, while false or null gives enabled=false.
        val enabled = failed.attemptedMuted != true
        val message =
            "CallRepository: mute:toggle rejected — reverting kind=${failed.kind} enabled=$enabled room=${session.roomId}"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Warn) {
            logger.processLog(Severity.Warn, logger.tag, null, message)
        }

        // For both kinds, the media call comes before the matching flag is updated.
        scope.launch {
            when (failed.kind) {
                MediaKind.AUDIO -> {
                    callMediaManager.toggleAudio(enabled)
                    _localAudioEnabled.value = enabled
                }

                MediaKind.VIDEO -> {
                    callMediaManager.toggleVideo(enabled)
                    _localVideoEnabled.value = enabled
                }
            }
        }
    }

    /**
     * Hands a remote producer to mediaCoordinator only while a session exists in an accepted
     * status; a video producer also calls upgradeSessionToVideoIfNeeded.
     */
    internal fun handleNewProducer(producer: TorleRoEvent.NewProducer) {
        val session = _currentCall.value

        if (session == null) {
            val message =
                "CallRepository: NewProducer event received but no current call - producerId=${producer.producerId} kind=${producer.kind}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, message)
            }
            return
        }

        // Any other status, such as ENDED or NOT_ALLOWED, drops the producer with a warning.
        val isAcceptableState = session.status in listOf(
            CallSessionStatus.RINGING,
            CallSessionStatus.CONNECTING,
            CallSessionStatus.CONNECTED,
            CallSessionStatus.DISCONNECTED
        )

        if (!isAcceptableState) {
            val message =
                "CallRepository: NewProducer ignored - status=${session.status} producerId=${producer.producerId}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, message)
            }
            return
        }

        val message =
            "CallRepository: Consuming new producer - producerId=${producer.producerId} kind=${producer.kind} status=${session.status}"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }

        mediaCoordinator.handleNewProducer(producer.producerId, producer.kind)
        // The kind is compared ignoring case, so "VIDEO" and "Video" both match; other kinds leave
        // the session unchanged.
        if (producer.kind.equals("video", ignoreCase = true)) {
            upgradeSessionToVideoIfNeeded()
        }
    }

    /**
     * Handles a `call:not:allowed` bounce by promoting the local session to a terminal
     * `NOT_ALLOWED` snapshot and cleaning up its media.
     *
     * If the local session has a different roomId than the bounce, the event is dropped.
     */
    internal fun handleNotAllowed(roomId: String?, calleeId: String?) {
        // With no session there is nothing to mark, so the bounce is only logged.
        val session = _currentCall.value
        if (session == null) {
            val message = "CallRepository: call:not:allowed with no local session room=$roomId callee=$calleeId"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            return
        }
        // A null roomId in the bounce matches whatever session is current.
        if (roomId != null && session.roomId != roomId) {
            val message = "CallRepository: call:not:allowed ignored room=$roomId current=${session.roomId}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            return
        }
        // Skip if already terminal — idempotent.
        if (session.status == CallSessionStatus.ENDED ||
            session.status == CallSessionStatus.REJECTED ||
            session.status == CallSessionStatus.FAILED ||
            session.status == CallSessionStatus.MISSED ||
            session.status == CallSessionStatus.BUSY ||
            session.status == CallSessionStatus.NOT_ALLOWED
        ) {
            val message = "CallRepository: call:not:allowed ignored terminal status=${session.status} room=$roomId"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            return
        }

        // Cancelled first so the timer cannot later call handleTimeout for a call that is already
        // finished.
        callTimeoutController.cancel()

        // Drop any parked incoming call replay for this room.
        clearIncomingCallReplayIfRoom(session.roomId)

        // Published synchronously, before any media work, so observers see NOT_ALLOWED at once;
        // the snapshot is built from the session being replaced.
        _currentCall.value = CallEventMapper.notAllowedSession(session)

        scope.launch {
            // The inner catch logs a cleanup Exception at Error level, and the finally still runs
            // the E2EE clear and the delayed session clear.
            try {
                try {
                    mediaCoordinator.cleanupMedia()
                    val message =
                        "CallRepository: Call not allowed, media cleaned up - room=${session.roomId} callee=$calleeId"
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.processLog(Severity.Info, logger.tag, null, message)
                    }
                } catch (e: Exception) {
                    val message = "CallRepository: Failed to cleanup media on not-allowed - ${e.message}"
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Error) {
                        logger.processLog(Severity.Error, logger.tag, null, message)
                    }
                }
            } finally {
                // Uses session.roomId captured before the launch, not whatever session is current
                // when this runs.
                clearCallE2ee(session.roomId)
                // Keeps the NOT_ALLOWED snapshot visible for CALL_CLEANUP_DELAY_MS before
                // clearCurrentCallIfSameRoom runs.
                delay(CALL_CLEANUP_DELAY_MS)
                clearCurrentCallIfSameRoom(session.roomId)
            }
        }
    }
    fun observeCurrentCall(): Flow<CallSession?> = _currentCall.asStateFlow()

    /**
     * Does nothing when there is no call, and leaves every other session field unchanged.
     */
    suspend fun clearRemoteDisplayName() {
        val call = _currentCall.value ?: return
        _currentCall.value = call.copy(peerDisplayName = null)
    }
    override fun observeWaitingCall(): Flow<CallRepository.IncomingCall?> = _waitingCall.asStateFlow()

    /** Room id for the currently active signaling session (for join/offer). */
    @Volatile
    private var currentRoomId: String? = null

    fun getCurrentRoomId(): String? = currentRoomId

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
    var onRemoteAudioLevelChanged: ((Float) -> Unit)?
        get() = mediaCoordinator.onRemoteAudioLevelChanged
        set(value) { mediaCoordinator.onRemoteAudioLevelChanged = value }

    /**
     * Like the audio level callback, this is stored on the coordinator, so setting it here
     * replaces what the coordinator invokes.
     */
    var onRemoteChatMessage: ((String) -> Unit)?
        get() = mediaCoordinator.onRemoteChatMessage
        set(value) { mediaCoordinator.onRemoteChatMessage = value }

    var onRemoteScreenRemoved: (() -> Unit)?
        get() = mediaCoordinator.onRemoteScreenRemoved
        set(value) { mediaCoordinator.onRemoteScreenRemoved = value }

    var onReconnected: (() -> Unit)?
        get() = mediaCoordinator.onReconnected
        set(value) { mediaCoordinator.onReconnected = value }

    var onScreenShareReceived: ((trackId: String, forCallPage: Boolean) -> Unit)?
        get() = mediaCoordinator.onScreenShareReceived
        set(value) { mediaCoordinator.onScreenShareReceived = value }

    /**
     * With replay 0, a new collector sees only samples emitted after it subscribes.
     */
    val audioSamples: Flow<FloatArray> = MutableSharedFlow(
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
    fun observeSfuConnectionFailed(): Flow<String?> = _sfuConnectionFailed.asStateFlow()

    fun clearSfuConnectionFailed() {
        _sfuConnectionFailed.value = null
    }

    fun getCallMediaManager(): CallMediaManager = callMediaManager
    /**
     * True while an outgoing startCall is waiting on its deferred join, so SFU errors during that
     * window can be hidden.
     */
    fun shouldSuppressSfuConnectionError(): Boolean = outgoingCallContinuation != null

    /**
     * Starts with both fields null until updateCallPeerProfileSnapshot is called.
     */
    private val _callPeerProfileSnapshot = MutableStateFlow(CallPeerProfileSnapshot(authToken = null, peerUserId = null))
    fun observeCallPeerProfileSnapshot(): Flow<CallPeerProfileSnapshot> =
        _callPeerProfileSnapshot.asStateFlow()

    suspend fun updateCallPeerProfileSnapshot(authToken: String?, peerUserId: String?) {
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
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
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
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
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
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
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
                    if (errorLogger.config.minSeverity <= LogLevel2.Error) {
                        errorLogger.log(LogLevel2.Error, errorMessage)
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
        val userId = userRepository.getUserIdValue() ?: ""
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
                if (logger.config.minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
            } catch (e: Exception) {
                val errorMessage = "CallRepository: Failed to cleanup media on not found - ${e.message}"
                val errorLogger = AppLog.logger
                if (errorLogger.config.minSeverity <= LogLevel2.Error) {
                    errorLogger.log(LogLevel2.Error, errorMessage)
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
            (changed.producerId == callMediaManager.getLocalAudioProducerId() ||
                changed.producerId == callMediaManager.getLocalVideoProducerId())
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
        if (logger.config.minSeverity <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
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
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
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
                if (logger.config.minSeverity <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
            } catch (e: Exception) {
                val errorMessage = "CallRepository: Failed to cleanup media on rejection - ${e.message}"
                val errorLogger = AppLog.logger
                if (errorLogger.config.minSeverity <= LogLevel2.Error) {
                    errorLogger.log(LogLevel2.Error, errorMessage)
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
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
        } else {
            val message = "CallRepository: handleRinging ignored \u2014 status is ${current.status}" +
                " (expected INITIATING) room=$callRoomId"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, message)
            }
        }
    }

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
                val userId = userRepository.getUserIdValue() ?: ""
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
        callTypeStr: String?,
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
            callerDisplayName = callerName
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

    /**
     * Any exception, including the cancellation ones thrown below, lands in the single catch. The
     * message text there picks the outcome: not-allowed, busy, or generic failure.
     */
    private suspend fun initiateCallInternal(peerId: String, type: CallType): Result<CallSession> {
        return try {
            clearStaleTerminalCall()
            replaceSamePeerCallIfNeeded(peerId)
            
            // Turn on mic by default for ALL call types (voice and video)
            _localAudioEnabled.value = true
            
            // For video calls, also enable camera; for voice calls, camera stays off
            val videoEnabledByDefault = type == CallType.VIDEO
            _localVideoEnabled.value = videoEnabledByDefault
            
            // Audio is prepared before the room exists, using the same video flag just stored.
            callMediaManager.prepareCallAudio(videoEnabledByDefault)
            
            // Convert CallType to the server's string format
            val signalCallType = if (type == CallType.VIDEO) "VIDEO" else "VOICE"
            
            // Create room on server and wait for roomId
            val startEnvelopes = buildStartEnvelopes(peerId)
            // Cancelling here avoids creating a room on the server at all.
            if (outgoingStartCancelled) {
                throw Exception("Outgoing call cancelled by user")
            }
            val roomId = signalingService
                .startCall(peerId, signalCallType, "DIRECT", startEnvelopes)
                .getOrThrow()
            // The pending key is bound only after a room id exists; the catch clears it on any
            // failure.
            callE2eeKeyManager.bindPendingOutgoingKey(roomId)
            
            // Create outgoing call session
            val callerId = userRepository.getUserIdValue() ?: ""
            // If no user id is known, the caller id is an empty string.
            var callSession = CallEventMapper.createOutgoingCallSession(
                roomId,
                peerId,
                type,
                callerId
            )
            // Cancelled after the room was created, so the session is handed to the abort path
            // instead of being published.
            if (outgoingStartCancelled) {
                abortCancelledOutgoingCall(callSession)
                return Result.failure(Exception("Outgoing call cancelled by user"))
            }
            // A ringing:accepted event for this room may have arrived before the session existed.
            // `remove` returns true once and consumes the buffered entry, so it is applied only
            // once.
            val earlyRinging = synchronized(pendingRingingAcceptedRooms) {
                pendingRingingAcceptedRooms.remove(roomId)
            }
            if (earlyRinging) {
                val message = "CallRepository: applying buffered ringing:accepted \u2192 RINGING room=$roomId"
                val logger = LogHolder.logger
                if (logger.settings.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
                callSession = CallEventMapper.updateSessionStatus(callSession, CallSessionStatus.RINGING)
            }
            _currentCall.value = callSession
            
            Result.success(callSession)
        } catch (e: Exception) {
            callE2eeKeyManager.clearPendingOutgoingKey()
            val message = "CallRepository: initiateCall failed - ${e.message}"
            val logger = LogHolder.logger
            if (logger.settings.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }

            // Exact, case-sensitive match on the whole message.
            val isCallNotAllowed = e.message == "Call not allowed"
            // Substring match ignoring case, so "User BUSY" counts; a null message is not busy.
            val isBusy = e.message?.contains("busy", ignoreCase = true) == true

            if (isCallNotAllowed) {
                mediaCoordinator.cleanupMedia()
                return Result.failure(e)
            }

            if (isBusy) {
                val callerId = userRepository.getUserIdValue() ?: ""
                // A placeholder room id, "local-busy", is used so the delayed cleanup below can
                // address this session by that id.
                val busyJob = CallEventMapper.createOutgoingCallSession(
                    "local-busy",
                    peerId,
                    type,
                    callerId
                )
                _currentCall.value = CallEventMapper.busySession(busyJob)
                // Keep the busy state visible briefly, then clean up
                scope.launch {
                    // The BUSY session stays visible for 7080 ms before media cleanup and the
                    // room-scoped clear.
                    delay(CallConstants.CALL_BUSY_LEAVE_DELAY_MS)
                    mediaCoordinator.cleanupMedia()
                    clearCurrentCallIfSameRoom("local-busy")
                }
                return Result.failure(e)
            }

            mediaCoordinator.cleanupMedia()
            // When no session is current, the value stays null rather than becoming FAILED.
            _currentCall.value = _currentCall.value?.copy(status = CallSessionStatus.FAILED)

            Result.failure(e)
        }
    }

    /**
     * A session for the same room, or one in any of the six terminal statuses, never makes us
     * busy.
     */
    private fun isBusyWith(roomId: String): Boolean {
        val current = _currentCall.value ?: return false
        if (current.roomId == roomId) return false
        return current.status != CallSessionStatus.ENDED &&
            current.status != CallSessionStatus.REJECTED &&
            current.status != CallSessionStatus.MISSED &&
            current.status != CallSessionStatus.FAILED &&
            current.status != CallSessionStatus.BUSY &&
            current.status != CallSessionStatus.NOT_ALLOWED
    }

    /**
     * A null room status counts as not ended.
     */
    internal suspend fun isCallEndedOnServer(roomId: String): Boolean =
        getCallRoomStatus(roomId)?.isEnded == true

    internal fun isGraceGenerationCurrent(generation: Int): Boolean =
        generation == reconnectGraceGeneration.get()

    /**
     * Returns false when the user id is unknown or the caller id is blank. This keeps outgoing
     * RINGING sessions from matching.
     */
    internal fun isIncomingUnansweredRinging(session: CallSession?): Boolean {
        if (session == null || session.status != CallSessionStatus.RINGING) return false
        val userId = userRepository.getUserIdValue() ?: return false
        return !session.callerId.isBlank() && session.callerId != userId
    }

    /**
     * Only the first trimmed character is checked: "+x" and "5abc" pass, while "" and "abc" fail.
     */
    private fun isPhoneNumber(value: String): Boolean {
        val trimmed = value.trim()
        if (!trimmed.startsWith("+")) {
            val first = trimmed.firstOrNull()
            if (first == null || !first.isDigit()) return false
        }
        return true
    }

    /**
     * These are the only statuses `markReconnecting` will act on.
     */
    internal fun isRecoverableCallStatus(status: CallSessionStatus): Boolean =
        status == CallSessionStatus.CONNECTED ||
            status == CallSessionStatus.CONNECTING ||
            status == CallSessionStatus.DISCONNECTED

    /**
     * Strictly after `lastSeenAt`, so a call created exactly at that instant counts as seen.
     */
    internal fun isUnseenMissedIncoming(call: Call, lastSeenAt: Long): Boolean =
        call.direction == CallDirection.INCOMING &&
            call.status == CallStatus.MISSED &&
            call.createdAt > lastSeenAt

    /** True when our socket and media session are up and only the peer's media is missing. */
    internal fun isWaitingForPeerOnly(): Boolean {
        // Each check exits early; only when every recovery path is idle does a missing remote flow
        // mean the peer alone is absent.
        if (!socketConnected || reconnectNotifyPending) return false
        if (!callMediaManager.hasActiveMediaSession()) return false
        if (callMediaManager.isIceRestartInFlight()) return false
        if (mediaRecoveryExecuting) return false
        if (mediaRecoveryJob?.isActive == true) return false
        // Only an explicit false counts as the peer's media not flowing.
        return callMediaManager.isRemoteMediaFlowing() == false
    }

    /**
     * Blank ids are skipped, and if the device and user ids are equal the set holds one entry.
     */
    internal fun localMediaPeerIds(): Set<String> = buildSet {
        userRepository.getDeviceIdValue()?.takeIf { !it.isBlank() }?.let { add(it) }
        userRepository.getUserIdValue()?.takeIf { !it.isBlank() }?.let { add(it) }
    }

    /**
     * Blank rooms, other rooms and non-recoverable statuses are ignored. A call already
     * DISCONNECTED keeps its status but still reaches the timer logic below.
     */
    internal fun markReconnecting(roomId: String, reason: String) {
        if (roomId.isBlank()) return
        val call = _currentCall.value?.takeIf { it.roomId == roomId } ?: return
        if (!isRecoverableCallStatus(call.status)) return
        if (call.status != CallSessionStatus.DISCONNECTED) {
            _currentCall.value = call.copy(status = CallSessionStatus.DISCONNECTED)
            val message = "CallRepository: call \u2192 DISCONNECTED ($reason) room=$roomId"
            val logger = LogHolder.logger
            if (logger.settings.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
        }
        // Every trigger except socket_connecting starts the grace timer;
        // a lost socket also cancels any pending socket-reconnect action job.
        if (reason != "socket_connecting") {
            if (reason == "socket_lost") {
                socketReconnectActionJob?.cancel()
                socketReconnectActionJob = null
            }
            startReconnectGraceTimer(roomId, reason)
        }
    }

    /**
     * A null or blank ciphertext counts as absent: only a warning is logged and no entry is
     * created in incomingMediaKeyReady for the room.
     */
    private fun maybeDecryptIncomingCallKey(call: TorleRoEvent.IncomingCall) {
        val ciphertext = call.ciphertext?.takeIf { it.isNotBlank() }
        if (ciphertext == null) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "CallRepository: incoming call without ciphertext room=${call.callRoomId}")
            }
            return
        }
        val ready = CompletableDeferred<Boolean>()
        // Cancelling the previous deferred for the same room makes anyone still awaiting the
        // earlier call's key fail with CancellationException instead of waiting forever.
        incomingMediaKeyReady[call.callRoomId]?.cancel()
        incomingMediaKeyReady[call.callRoomId] = ready
        scope.launch {
            val ok = decryptAndStoreIncomingKey(
                call.callRoomId,
                ciphertext,
                call.callerId,
                call.senderDeviceId.orEmpty()
            )
            // The Boolean returned by decryptAndStoreIncomingKey completes only this call's
            // deferred, so a later call in the same room never receives an earlier result.
            ready.complete(ok)
        }
    }

    /**
     * The guards run in order (foreground, suppression set, already-posted notification); the
     * first one that matches logs at Info and returns without launching anything.
     */
    private fun maybeShowBackgroundIncomingNotification(
        callRoomId: String,
        callerId: String,
        callType: String,
        senderDeviceId: String?,
        callerDisplayName: String?
    ) {
        if (AppForegroundState.isForeground()) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (app foreground) room=$callRoomId")
            }
            return
        }
        if (suppressedIncomingUiRooms.contains(callRoomId)) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (suppressed) room=$callRoomId")
            }
            return
        }
        if (incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (already posted) room=$callRoomId")
            }
            return
        }
        // Re-check the room state once the coroutine runs, then resolve the caller name and post.
        scope.launch {
            if (suppressedIncomingUiRooms.contains(callRoomId)) {
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (suppressed async) room=$callRoomId")
                }
                return@launch
            }
            if (incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)) {
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, "CallRepository: skip CallStyle notif (already posted async) room=$callRoomId")
                }
                return@launch
            }
            // A null session fails the first comparison, because null never equals a room id, so
            // status is only read from a non-null session.
            val current = _currentCall.value
            if (current?.roomId != callRoomId ||
                current.status != CallSessionStatus.RINGING
            ) {
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(
                        LogLevel2.Info,
                        "CallRepository: skip CallStyle notif (not ringing) room=$callRoomId status=${current?.status}"
                    )
                }
                return@launch
            }
            // A null or blank resolved name falls back to a fixed label, so the notification
            // always shows some caller text.
            val delivered = resolveIncomingCallerDisplayName(callerId, callerDisplayName)
                ?.takeIf { it.isNotBlank() } ?: "تماس ورودی"
            val hasVideo = callType.equals("VIDEO", ignoreCase = true)
            // Examples: "video" maps to VIDEO, "Audio" to VOICE, "SCREEN" passes through
            // unchanged, and "" becomes VOICE.
            val displayType = when {
                hasVideo -> "VIDEO"
                callType.equals("AUDIO", ignoreCase = true) -> "VOICE"
                else -> callType.ifBlank { "VOICE" }
            }
            // Commit the notification only if no suppression (hang-up / busy / connect)
            // slipped in while the display-name lookup was suspended.
            if (suppressedIncomingUiRooms.contains(callRoomId) ||
                incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
            ) {
                return@launch
            }
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "CallRepository: posting CallStyle from socket room=$callRoomId name=$delivered"
                )
            }
            // isBusyWith is evaluated here, just before posting, so it reflects state after the
            // lookup; any exception from posting is logged at Error and does not escape the
            // coroutine.
            try {
                // While busy with another call the notification is posted without heads-up.
                incomingCallNotificationHandler.showIncomingCall(
                    callRoomId = callRoomId,
                    callerId = callerId,
                    callerName = delivered,
                    callType = displayType,
                    showHeadsUp = !isBusyWith(callRoomId)
                )
            } catch (e: Exception) {
                val errorLogger = LogRegistry.logger
                if (errorLogger.config.minLevel <= LogLevel2.Error) {
                    errorLogger.log(LogLevel2.Error, "CallRepository: CallStyle post failed room=$callRoomId: ${e.message}")
                }
            }
        }
    }

    private fun observeActiveCallGuard() {
        scope.launch {
            _currentCall.collect(ObserveActiveCallGuardCollector(this@CallRepositoryImpl))
        }
    }

    /**
     * Forwards app foreground changes to the local video track.
     */
    private fun observeAppVisibilityForLocalVideo() {
        scope.launch {
            // This collect keeps running until the scope is cancelled, passing every foreground
            // change, true or false, to the media manager.
            AppForegroundState.foreground.collect(ObserveAppVisibilityCollector(this@CallRepositoryImpl))
        }
    }

    private fun observeCallTimeouts() {
        scope.launch {
            _currentCall.collect(ObserveCallTimeoutsCollector(this@CallRepositoryImpl))
        }
    }

    private fun observeIceRestartFallback() {
        scope.launch {
            callMediaManager.observeIceRestartFallbackNeeded().collect(IceRestartFallbackCollector(this@CallRepositoryImpl))
        }
    }

    private fun observePeerMediaDegraded() {
        scope.launch {
            callMediaManager.observePeerMediaDegraded().collect(PeerMediaDegradedCollector(this@CallRepositoryImpl))
        }
    }

    /**
     * The supervisor job lets one observer coroutine fail without cancelling the other collectors
     * launched on the same scope.
     */
    private val supervisorJob = SupervisorJob()

    private fun observePeerMediaLinkLost() {
        scope.launch {
            callMediaManager.observePeerMediaLost().collect(PeerMediaLinkLostCollector(this@CallRepositoryImpl))
        }
    }

    private fun observePeerMediaRestored() {
        scope.launch {
            callMediaManager.observePeerMediaRestored().collect(ObservePeerMediaRestoredCollector(this@CallRepositoryImpl))
        }
    }

    private fun observeReconnectHardCap() {
        scope.launch {
            _currentCall.collect(ObserveReconnectHardCapCollector(this@CallRepositoryImpl))
        }
    }

    private fun observeSignalingEvents() {
        scope.launch {
            // collectLatest cancels a still-running handleSignalingEvent when a newer event
            // arrives, so only the latest event's handling is sure to finish.
            val handler = ObserveSignalingEventsHandler(this@CallRepositoryImpl)
            signalingService.observeCallEvents().collectLatest { event ->
                handler(event)
            }
        }
    }

    private fun observeSocketReconnectForActiveCall() {
        scope.launch {
            // The offline flag is shared with the collector across emissions.
            socketRepository.observeConnectionStatus()
                .collect(SocketReconnectCollector(this@CallRepositoryImpl, kotlin.jvm.internal.Ref.BooleanRef()))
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
        val existing = callDataBase.getCallById(session.id)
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
            delay(PROMOTE_WAITING_CALL_DELAY_MS)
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

    private suspend fun publishCallLogMessage(
        session: CallSession,
        status: CallStatus,
        peerId: String,
        peerName: String,
        existingChatId: String?,
    ) {
        // Chat resolution order: a non-blank given id, then an existing direct chat with the peer,
        // then a newly created one.
        val chatId = existingChatId?.takeIf { !it.isBlank() }
            ?: directChatRepository.findDirectChatId(peerId)
            ?: directChatRepository.createDirectChat(peerId, peerName)
        if (chatId.isNullOrBlank()) {
            publishedCallLogIds.remove(session.id)
            Logger.e("CallRepository: cannot resolve chat for call log \u2014 callId=${session.id} peer=$peerId")
            return
        }

        // Negative durations are clamped to zero, e.g. -3 becomes 0.
        val durationSec = session.duration.coerceAtLeast(0)
        val payload = CallMessageContent(
            callId = session.id,
            callType = session.type.name,
            status = status.name,
            duration = durationSec,
        )
        val messageId = callLogMessageIds.getOrPut(session.id) { newUuidV7String() }
        val existing = chatRepository.getMessageById(messageId)
        // The peer is recorded as sender, and the timestamp is the session start rather than the
        // publish time.
        val message = Message(
            id = messageId,
            clientMessageId = messageId,
            chatId = chatId,
            senderId = peerId,
            type = MessageType.CALL,
            content = payload.toJson(),
            status = MessageStatus.SENDING,
            createdAt = session.startedAt,
        )
        // No stored message means insert. SENDING or FAILED means refresh the content, and FAILED
        // is moved back to SENDING. Any other status means it was already delivered, so nothing is
        // resent.
        if (existing == null) {
            chatRepository.insertMessage(message)
        } else if (existing.status == MessageStatus.SENDING || existing.status == MessageStatus.FAILED) {
            chatRepository.updateContent(messageId, payload.toJson())
            if (existing.status == MessageStatus.FAILED) {
                chatRepository.updateMessageStatus(messageId, MessageStatus.SENDING)
            }
        } else {
            Logger.i("CallRepository: CALL message already synced id=$messageId status=${existing.status}")
            return
        }

        Logger.i("CallRepository: publishing CALL message id=$messageId chatId=$chatId status=$status")
        // Reached on both the first publish and every retry of a SENDING or FAILED message.
        socketRepository.sendRealTimeMessage(
            message = message,
            chatId = peerId,
        )
    }

    /** Reconnect grace period in milliseconds for the given reconnect reason. */
    private fun reconnectGraceDurationMs(reason: String?): Long = when (reason) {
        "socket_reconnected" -> CallConstants.CALL_RECONNECT_RECOVERY_BUDGET_MS
        "ice_restart" -> CallConstants.CALL_RECONNECT_RECOVERY_BUDGET_MS
        "socket_lost" -> CallConstants.CALL_RECONNECT_RECOVERY_BUDGET_MS
        "peer_media_degraded", "peer_media_lost" -> CallConstants.CALL_PEER_RECONNECT_WAIT_MS
        else -> if (reconnectNotifyPending) CallConstants.CALL_RECONNECT_RECOVERY_BUDGET_MS else CallConstants.CALL_RECONNECT_GRACE_MS
    }

    private suspend fun rejectRoomSilently(roomId: String) {
        // Rejection errors are logged and swallowed, so E2EE state and the notification are still
        // cleared.
        try {
            signalingService.rejectCall(roomId)
        } catch (e: Exception) {
            Logger.e("CallRepository: rejectRoomSilently failed - ${e.message}")
        }
        clearCallE2ee(roomId)
        incomingCallNotificationHandler.cancelIncomingCall(roomId)
    }

    private suspend fun replaceLeftoverWithIncomingSamePeer(
        session: CallSession,
        roomId: String,
        callerId: String,
        callType: String?,
        senderDeviceId: String?,
        showSystemNotification: Boolean,
        callerDisplayName: String?,
    ) {
        clearWaitingCall(roomId)
        val historyStatus = historyStatusForReplacedCall(session)
        forceEndCallSession(session, historyStatus, "same_peer_incoming_replace", clearCurrent = false)
        if (_currentCall.value?.roomId == session.roomId) {
            _currentCall.value = null
        }
        _incomingCall.resetReplayCache()
        Logger.i("CallRepository: same-peer leftover cleared \u2014 waiting for CallActivity leave before incoming room=$roomId")
        // Give CallActivity time to leave before the incoming call is hydrated
        delay(1_400)
        val latest = _currentCall.value
        // If a different, still-live call became current during the delay, the new call is held as
        // waiting rather than shown.
        if (latest != null && latest.roomId != roomId && !latest.isTerminalStatus()) {
            Logger.i(
                "CallRepository: skip same-peer incoming hydrate \u2014 another call active room=${latest.roomId} status=${latest.status}"
            )
            holdAsWaitingCall(roomId, callerId, callType, callerDisplayName)
            return
        }
        // The incoming room is already current, so hydrating again would duplicate it.
        if (latest?.roomId == roomId) {
            Logger.i("CallRepository: same-peer incoming already hydrated room=$roomId")
            return
        }
        onIncomingCallFromPush(roomId, callerId, callType, senderDeviceId, true, callerDisplayName)
        Logger.i("CallRepository: same-peer leftover ended \u2014 notification-only incoming room=$roomId")
    }

    /**
     * With no current call or a different peer, nothing happens. A terminal current call is only
     * cleared as stale. A live call with this peer is force-ended and rejected on the server.
     */
    private suspend fun replaceSamePeerCallIfNeeded(peerId: String) {
        val current = _currentCall.value ?: return
        if (current.isTerminalStatus()) {
            clearStaleTerminalCall()
            return
        }
        if (!current.involvesPeer(peerId)) {
            return
        }
        Logger.i(
            "CallRepository: replacing same-peer outgoing leftover room=${current.roomId} status=${current.status} peer=$peerId"
        )
        val historyStatus = historyStatusForReplacedCall(current)
        forceEndCallSession(current, historyStatus, "same_peer_outgoing_replace", clearCurrent = true)
        _incomingCall.resetReplayCache()
    }

    /**
     * Resolves the caller's device ids: the id given by the socket, then the cached directory entry,
     * then a fetch through the contact's direct chat.
     */
    private suspend fun resolveCallerDeviceIds(userId: String, fromSocket: String?): Collection<String> {
        // The `return` inside `let` leaves the whole function, so a non-blank socket id wins
        // outright; a null or blank one falls through to the directory.
        fromSocket?.takeIf { it.isNotBlank() }?.let { return listOf(it) }
        val cached = peerDevicesDirectory.getDeviceIds(userId)
        if (cached.isNotEmpty()) return cached
        val contact = contactRepository.getContactByUserId(userId)
        val chatId = contact?.directChatId
        // Reached only when the cache is empty. Without a direct chat id the fetch yields an empty
        // list instead of failing.
        return peerDevicesDirectory.ensureDeviceIds(userId) {
            // The CHAT_JOIN runs on the repository scope (it logs and skips without a chat id),
            // while the directory polls for the devices it seeds.
            scope.launch { CallerDeviceSeeder(chatId, userId, this@CallRepositoryImpl)() }
        }
    }

    /**
     * Caller name for an incoming call. A user-added contact shows its saved name, else the socket
     * `callerDisplayName`. Otherwise: the cached profile name -> the fetched profile name -> the socket
     * name or the contact's effective name, which is stored on the contact when it has no name yet.
     */
    private suspend fun resolveIncomingCallerDisplayName(
        callerId: String,
        socketDisplayName: String?
    ): String? {
        // Without a caller id no contact can be looked up, so only a non-blank socket name can be
        // returned.
        if (callerId.isBlank()) {
            return socketDisplayName?.takeIf { it.isNotBlank() }
        }

        val contact = contactRepository.getContactByUserId(callerId)

        // User-added contact: show the saved name (effectiveDisplayName).
        if (contact?.isUserAddedContact == true) {
            val saved = contact.effectiveDisplayName?.takeIf { it.isNotBlank() }
            if (!saved.isNullOrBlank()) {
                return saved
            }
            return socketDisplayName?.takeIf { it.isNotBlank() }
        }

        // Cached profile name from a previous lookup.
        contact?.profileDisplayName?.takeIf { it.isNotBlank() }?.let { return it }

        // Not a contact yet: create a placeholder row for the caller.
        if (contact == null) {
            // The placeholder is created before the profile lookup, so the re-read further down
            // can find a row and store the fallback name on it.
            ensureCallerPlaceholder(callerId, socketDisplayName)
        }

        // Lookup failures are logged and treated as no name.
        val fetched = runCatching {
            contactRepository.getOrFetchProfileDisplayName(callerId)
        }.onFailure { error ->
            val message = "CallRepository: profile name lookup failed for $callerId - ${error.message}"
            val logger = AppLog.logger
            // The level check skips the log call for filtered levels, but the message string is
            // still built first.
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }
        }.getOrNull()?.takeIf { it.isNotBlank() }
        if (fetched != null) {
            return fetched
        }

        // The socket name is preferred over the contact's effective name. The function returns
        // null only when both are null or blank.
        val fallback = socketDisplayName?.takeIf { it.isNotBlank() } ?: contact?.effectiveDisplayName
        if (fallback.isNullOrBlank()) {
            return null
        }

        // Store the fallback name only on a contact that has no profile or display name yet.
        val refreshedContact = contactRepository.getContactByUserId(callerId)
        val hasCachedProfileLabel = refreshedContact?.profileDisplayName?.isNotBlank() == true ||
            refreshedContact?.displayName?.isNotBlank() == true
        if (refreshedContact != null && !hasCachedProfileLabel) {
            contactRepository.updateContactDisplayName(callerId, fallback)
        }

        return fallback
    }

    /**
     * Saves the call to the history in the background. As callee only the local row is written; as
     * caller the call row is inserted once and a call-log message is published with the wire status.
     */
    private fun saveCallToHistory(
        session: CallSession,
        localStatus: CallStatus,
        wireStatus: CallStatus = localStatus
    ) {
        scope.launch {
            try {
                // A missing user id becomes blank and ends the coroutine, so nothing is saved or
                // published.
                val userId = userRepository.getUserIdValue() ?: ""
                if (userId.isBlank()) {
                    return@launch
                }
                // Any session not started by the current user is treated as incoming. Only the
                // local row is written, and nothing is added to the published set.
                if (session.callerId != userId) {
                    persistCalleeCallRow(session, localStatus, userId)
                    return@launch
                }
                // `add` returns false when the id is already present, so a repeated save of the
                // same outgoing call is logged and dropped before any row is inserted.
                if (!publishedCallLogIds.add(session.id)) {
                    val message = "CallRepository: skip call-log publish \u2014 already published callId=" + session.id
                    val logger = AppLog.logger
                    if (logger.config.minLevel <= LogLevel.Info) {
                        logger.log(LogLevel.Info, message)
                    }
                    return@launch
                }
                val receiverId = session.receiverId
                val contact = contactRepository.getContactByUserId(receiverId)
                val peerDisplayName = session.peerDisplayName?.takeIf { it.isNotBlank() }
                // A contact name equal to "Unknown" in any case is treated as missing. For
                // example, a contact named "UNKNOWN" with a peer name "Alex" gives contactName
                // "Alex". With neither name set it becomes the literal "Unknown".
                val contactName = contact?.effectiveDisplayName
                    ?.takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) }
                    ?: peerDisplayName
                    ?: "Unknown"
                // A peer display name is used as the number only when `isPhoneNumber` accepts it;
                // otherwise mobileNumber stays null.
                val mobileNumber = contact?.mobileNumber?.takeIf { it.isNotBlank() }
                    ?: peerDisplayName?.takeIf { isPhoneNumber(it) }
                val call = Call(
                    session.id,
                    receiverId,
                    contactName,
                    mobileNumber,
                    receiverId,
                    session.type,
                    CallDirection.OUTGOING,
                    localStatus,
                    session.duration.coerceAtLeast(0),
                    session.startedAt
                )
                // The row is inserted before publishing, so a publish failure still leaves the
                // local row. The catch then frees the id, and a later save would insert the row
                // again.
                insertCall(call)
                val message = "CallRepository: Call saved to history - id=" + session.id + " local=" + localStatus +
                    " wire=" + wireStatus + " direction=OUTGOING"
                val logger = AppLog.logger
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
                publishCallLogMessage(session, wireStatus, receiverId, contactName, contact?.directChatId)
            } catch (e: Exception) {
                // Removing the id lets a later call for the same session try again after any
                // failure in this block.
                publishedCallLogIds.remove(session.id)
                val message = "CallRepository: Failed to publish call log - ${e.message}"
                val logger = AppLog.logger
                if (logger.config.minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, message)
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves a replayed incoming call to the history as missed, using the resolved caller name.
     */
    private fun saveReplayedIncomingAsMissed(call: TorleRoEvent.IncomingCall) {
        // Name resolution suspends, so it runs in its own coroutine. `saveCallToHistory` then
        // launches a second one on the same scope.
        scope.launch {
            val resolvedCallerName = resolveIncomingCallerDisplayName(
                callerId = call.callerId,
                socketDisplayName = call.callerDisplayName
            )
            val currentUserId = userRepository.getUserIdValue()
            // A null current user id becomes blank here, and `saveCallToHistory` then returns
            // without saving.
            val missedCall = CallEventMapper.createIncomingCallSession(
                callRoomId = call.callRoomId,
                callerId = call.callerId,
                typeName = call.callType,
                currentUserId = currentUserId ?: "",
                displayName = resolvedCallerName
            )
            saveCallToHistory(missedCall, CallStatus.MISSED)
        }
    }

    /**
     * Saves a waiting incoming call to the history with the given status.
     */
    private fun saveWaitingCallToHistory(call: CallRepository.IncomingCall, status: CallStatus) {
        // Runs directly on the calling thread. The socket-provided display name is passed
        // unchanged, without the name resolution used for replayed calls.
        val currentUserId = userRepository.getUserIdValue()
        val session = CallEventMapper.createIncomingCallSession(
            callRoomId = call.callId,
            callerId = call.callerId,
            typeName = call.callType.name,
            currentUserId = currentUserId ?: "",
            displayName = call.callerDisplayName
        )
        saveCallToHistory(session, status)
    }

    /**
     * Rebuilds the media path for [roomId]. While transports are still live only an ICE restart
     * is tried; otherwise the server is told about the reconnect and media recovery starts.
     */
    internal suspend fun scheduleFullMediaReconnect(roomId: String, reason: String) {
        // Live transports take the ICE path, which skips the server notification and the
        // dead-rebuild counting below.
        if (callMediaManager.hasLiveTransports()) {
            Logger.i("CallRepository: ICE-only \u2014 suppress full join ($reason); retry restart:ice room=$roomId")
            tryShortIceReconnect(roomId)
            return
        }
        val existing = mediaRecoveryJob
        if (existing != null && existing.isActive) {
            Logger.i("CallRepository: full reconnect already running room=$roomId")
            return
        }
        // Stops if the call is gone, belongs to another room, or has a status that cannot be
        // recovered.
        val call = _currentCall.value ?: return
        if (call.roomId != roomId || !isRecoverableCallStatus(call.status)) return
        if (isCallEndedOnServer(roomId)) {
            Logger.i("CallRepository: server reports call ended \u2014 closing room=$roomId")
            handleEnded(roomId)
            return
        }
        // The check comes before the increment, so requests one and two proceed and the third is
        // refused. Other reasons never touch the counter.
        if (deadMediaRebuilds >= 2 && reason == "remote_media_dead") {
            Logger.w(
                "CallRepository: remote media still dead after $deadMediaRebuilds" +
                    " rebuild(s) \u2014 leaving it to the grace timer room=$roomId",
            )
            return
        }
        if (reason == "remote_media_dead") {
            deadMediaRebuilds++
        }
        Logger.i("CallRepository: full media reconnect reason=$reason room=$roomId")
        // runCatching means a failed notification is only logged and recovery still runs.
        val notified = runCatching { signalingService.notifyCallReconnected(roomId) }
        notified.exceptionOrNull()?.let { e ->
            Logger.w("CallRepository: notifyCallReconnected failed - ${e.message}")
        }
        // Suspends the caller for 800 ms between notifying the server and starting recovery.
        delay(CallConstants.CALL_RECONNECT_SERVER_CLEANUP_MS)
        reconnectNotifyPending = false
        startMediaRecovery(roomId, reason)
    }

    private fun scheduleIncomingCallerNameResolve(
        callRoomId: String,
        callerId: String,
        socketDisplayName: String?,
    ) {
        scope.launch {
            // A null result leaves the name unchanged and launches nothing further.
            val resolved = resolveIncomingCallerDisplayName(callerId, socketDisplayName) ?: return@launch
            applyResolvedIncomingCallerName(callRoomId, callerId, resolved)
        }
    }

    private fun setSessionType(type: CallType) {
        val call = _currentCall.value ?: return
        // An identical type returns early, so the flow does not emit again and nothing is logged.
        if (call.type == type) return
        _currentCall.value = call.copy(type = type)
        Logger.i("CallRepository: call type -> $type room=${call.roomId}")
    }

    private fun showIncomingCall(call: TorleRoEvent.IncomingCall) {
        onIncomingCallFromPush(
            callRoomId = call.callRoomId,
            callerId = call.callerId,
            callType = call.callType,
            senderDeviceId = call.senderDeviceId,
            showSystemNotification = true,
            callerDisplayName = call.callerDisplayName,
        )
        // Runs after the incoming call has been registered through onIncomingCallFromPush.
        maybeDecryptIncomingCallKey(call)
    }

    internal fun startMediaRecovery(roomId: String, reason: String) {
        val existing = mediaRecoveryJob
        if (existing?.isActive == true) {
            Logger.i("CallRepository: media recovery already running ($reason) room=$roomId")
            return
        }
        val call = _currentCall.value
        if (call == null || call.roomId != roomId || !isRecoverableCallStatus(call.status)) return
        // Forcing DISCONNECTED puts recovery under the grace and hard cap timers, which act only
        // on that status.
        if (call.status != CallSessionStatus.DISCONNECTED) {
            _currentCall.value = call.copy(status = CallSessionStatus.DISCONNECTED)
        }
        mediaRecoveryJob =
            scope.launch {
                CallMediaRecovery(reason, roomId, this@CallRepositoryImpl)()
            }
    }

    /**
     * Start (or re-arm) the reconnect grace timer for [roomId]; its length comes from
     * [reconnectGraceDurationMs]. Each invocation bumps [reconnectGraceGeneration], so only
     * the latest timer may act when it fires.
     */
    internal fun startReconnectGraceTimer(roomId: String, reason: String? = null) {
        reconnectGraceJob?.cancel()
        // Cancelling alone cannot stop a job whose delay has already ended. The generation
        // compared after the delay makes that older timer exit.
        val generation = reconnectGraceGeneration.incrementAndGet()
        val graceMs = reconnectGraceDurationMs(reason)
        reconnectGraceJob =
            scope.launch {
                delay(graceMs)
                if (reconnectGraceGeneration.get() != generation) {
                    return@launch
                }
                val call = _currentCall.value
                // A call that has reconnected or changed room in the meantime is left untouched.
                if (call?.roomId == roomId && call.status == CallSessionStatus.DISCONNECTED) {
                    hangupCall(roomId)
                }
            }
    }

    /**
     * Cancels any previously-armed hard cap job and re-arms it, so every fresh disconnect
     * gets 30 s before the call is hung up.
     */
    internal fun startReconnectHardCap(roomId: String) {
        // The hard cap has no generation counter, so cancelling the previous job is its only guard
        // against a stale timer.
        reconnectHardCapJob?.cancel()
        reconnectHardCapRoomId = roomId
        Logger.i("CallRepository: reconnect hard cap armed 30000ms room=$roomId")
        reconnectHardCapJob =
            scope.launch {
                delay(CallConstants.CALL_RECONNECT_HARD_CAP_MS)
                val call = _currentCall.value
                if (call?.roomId == roomId && call.status == CallSessionStatus.DISCONNECTED) {
                    Logger.w("CallRepository: reconnect hard cap reached \u2014 hangup room=$roomId")
                    hangupCall(roomId)
                }
            }
    }

    private fun startWaitingCallTimeout(callRoomId: String) {
        waitingCallTimeoutJob?.cancel()
        waitingCallTimeoutJob =
            scope.launch {
                delay(30000L)
                val waitingCall = _waitingCall.value
                // Does nothing if the waiting call was answered, cleared, or replaced by one for
                // another room during the 30 s.
                if (waitingCall?.callId != callRoomId) {
                    return@launch
                }
                Logger.i("CallRepository: waiting call unanswered \u2014 rejecting room=$callRoomId")
                rejectWaitingCall()
            }
    }

    /**
     * A média elkészülte után a helyi hang állapotát a médiakezelőre alkalmazza; ha némítva van,
     * a hang producer némítását a szervernek is elküldi. Hiba esetén csak naplóz.
     */
    private suspend fun syncLocalAudioPreferenceAfterMediaReady() {
        // The local toggle always runs first. If the session, its roomId or the audio producer id
        // is still null, the server step is skipped without logging.
        val desiredEnabled = _localAudioEnabled.value
        callMediaManager.toggleAudio(desiredEnabled)

        if (desiredEnabled)
            return

        val session = _currentCall.value ?: return
        val roomId = session.roomId ?: return
        val audioProducerId = callMediaManager.getLocalAudioProducerId() ?: return

        try {
            signalingService.toggleProducerMute(
                roomId = roomId,
                producerId = audioProducerId,
                muted = true,
                kind = MediaKind.AUDIO,
            )
        } catch (e: Exception) {
            if (Logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: mute sync after media failed - ${e.message}")
            }
        }
    }

    internal suspend fun syncLocalMutePreferencesAfterMediaReady() {
        // Audio runs before video. A failed audio mute request is caught and logged, so the video
        // sync still runs afterwards.
        syncLocalAudioPreferenceAfterMediaReady()
        syncLocalVideoPreferenceAfterMediaReady()
    }

    internal suspend fun syncLocalVideoPreferenceAfterMediaReady() {
        // This mirrors the audio sync: with the flag false, room "r1" and producer "p2", it sends
        // toggleProducerMute(r1, p2, muted=true, VIDEO). With the flag true, it only enables video
        // locally.
        val desiredEnabled = _localVideoEnabled.value
        callMediaManager.toggleVideo(desiredEnabled)

        if (desiredEnabled)
            return

        val session = _currentCall.value ?: return
        val roomId = session.roomId ?: return
        val videoProducerId = callMediaManager.getLocalVideoProducerId() ?: return

        try {
            signalingService.toggleProducerMute(
                roomId = roomId,
                producerId = videoProducerId,
                muted = true,
                kind = MediaKind.VIDEO,
            )
        } catch (e: Exception) {
            if (Logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: video mute sync after media failed - ${e.message}")
            }
        }
    }

    /**
     * `call:restart:ice` rövid kísérlet: csak aktív média munkamenet és élő transzportok mellett fut.
     * Ha sikeres, a hívás visszaáll CONNECTED állapotba; ha nem, false-szal tér vissza.
     */
    internal suspend fun tryShortIceReconnect(roomId: String): Boolean {
        // Without an active media session and live transports there is nothing to restart, so the
        // method returns false before logging or changing any state.
        if (!callMediaManager.hasActiveMediaSession() || !callMediaManager.hasLiveTransports())
            return false

        // Skipping an in-flight restart also returns false, so a caller cannot tell a skip from a
        // failed attempt.
        if (callMediaManager.isIceRestartInFlight()) {
            if (Logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: skip short ice — restart already in flight room=$roomId")
            }
            return false
        }

        if (Logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
            Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: trying call:restart:ice room=$roomId")
        }
        val outcome = callMediaManager.tryIceRestart()
        if (outcome.recovered) {
            if (Logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: restart:ice recovered media room=$roomId")
            }
            // The room is checked again after the suspending restart, so a call that changed
            // meanwhile is not marked CONNECTED.
            val current = _currentCall.value?.takeIf { it.roomId == roomId }
            // The method returns true even when no session is updated, because the media itself
            // was recovered.
            if (current != null && isRecoverableCallStatus(current.status)) {
                _currentCall.value = current.copy(status = CallSessionStatus.CONNECTED)
                cancelReconnectGrace("ice_restart_recovered")
                // Clearing the pending flag and both counters lets a later disconnect start again
                // with no retries used.
                reconnectNotifyPending = false
                iceOnlyGraceRetries = 0
                peerOnlyGraceExtensions = 0
            }
            return true
        }

        if (Logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
            Logger.processLog(Severity.Info, Logger.tag, null,
                "CallRepository: restart:ice did not recover needsFull=${outcome.needsFullReconnect} gone=${outcome.transportsGone} room=$roomId",
            )
        }
        return false
    }

    /** VIDEO-ra vált, ha a hívás típusa még nem VIDEO. */
    private fun upgradeSessionToVideoIfNeeded() {
        // With no current call nothing happens. setSessionType is called only when the type
        // actually differs.
        val current = _currentCall.value ?: return
        if (current.type != CallType.VIDEO)
            setSessionType(CallType.VIDEO)
    }

    override suspend fun acceptCall(roomId: String): Result<CallSession> {
        return try {
            suppressIncomingCallUi(roomId)
            // Preferences are set before any network work. Audio is always on; video is on only
            // for a VIDEO call, so an AUDIO call or a null session gives false.
            _localAudioEnabled.value = true
            _localVideoEnabled.value = _currentCall.value?.type == CallType.VIDEO
            ensureSocketReady()
            // getOrThrow turns a failed Result into an exception, which the catch below returns as
            // Result.failure. The UI suppression and preference changes made above stay in place.
            signalingService.acceptCall(roomId).getOrThrow()

            val current = _currentCall.value
            val myUserId = userRepository.getUserIdValue().orEmpty()
            // A session for the same room is kept, and only its receiver (this user) is replaced. Otherwise a
            // new incoming session is built from what the current value holds, with an empty
            // caller id when none is known. myUserId is the empty string when there is no user id.
            val updatedSession = current?.takeIf { it.roomId == roomId }?.copy(receiverId = myUserId)
                ?: CallEventMapper.createIncomingCallSession(
                    callRoomId = roomId,
                    callerId = current?.callerId?.takeIf { it.isNotEmpty() }.orEmpty(),
                    typeName = current?.type?.name,
                    currentUserId = myUserId,
                    displayName = current?.peerDisplayName,
                )
            // The session is published straight after acceptCall is sent, without waiting for any
            // reply.
            _currentCall.value = updatedSession

            if (Logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: acceptCall sent, waiting for call:accepted with TURN config")
            }

            Result.success(updatedSession)
        } catch (e: Exception) {
            if (Logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: acceptCall failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    override fun cancelPendingOutgoingCall() {
        // The flag is only raised while no session exists; once a session is published, this call
        // has no effect.
        if (_currentCall.value != null) return
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, "CallRepository: outgoing call cancelled before call:ringing")
        }
        outgoingStartCancelled = true
    }

    override suspend fun acceptWaitingCall(): Result<CallSession> {
        val waiting = _waitingCall.value
            ?: return Result.failure(IllegalStateException("No waiting call"))
        // The old session is captured before it is replaced, so it can still be ended after the
        // swap.
        val endingCall = _currentCall.value
        clearWaitingCall(waiting.callId)
        suppressIncomingCallUi(waiting.callId)
        val localUserId = userRepository.getUserIdValue().orEmpty()
        val incomingSession = CallEventMapper.createIncomingCallSession(
            callRoomId = waiting.callId,
            callerId = waiting.callerId,
            typeName = waiting.callType.name,
            currentUserId = localUserId,
            displayName = waiting.callerDisplayName
        )
        // Local video starts enabled only for a video call, so a voice call begins with it off.
        _localVideoEnabled.value = incomingSession.type == CallType.VIDEO
        // The incoming session is published before the old call is ended, so the current call
        // never reads null between the two and a pending-outgoing cancel cannot fire mid-swap.
        _currentCall.value = incomingSession
        endingCall?.let { endCallForSwap(it) }
        val swapMessage = "CallRepository: swapping to waiting call room=${waiting.callId} from=${endingCall?.roomId}"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, swapMessage)
        }
        return acceptCall(waiting.callId)
    }
    
    override suspend fun initiateCall(userId: String, type: CallType): Result<CallSession> =
        withContext(NonCancellable) {
            // The flag is cleared before the attempt so an earlier cancel cannot leak into it, and
            // again in finally so the next call starts clean; NonCancellable lets that reset run
            // even if the caller is cancelled.
            outgoingStartCancelled = false
            try {
                initiateCallInternal(userId, type)
            } finally {
                outgoingStartCancelled = false
            }
        }
    
    override fun blocksOutgoingCallTo(peerUserId: String): Boolean {
        // A blank peer blocks whenever any call is active.
        if (peerUserId.isBlank()) {
            return isInCall
        }
        val current = _currentCall.value ?: return false
        if (current.isTerminalStatus()) {
            return false
        }
        // A live call with peer A blocks a call to B but not a new call to A itself; a terminal
        // session blocks nothing.
        return !current.involvesPeer(peerUserId)
    }
    
    override fun endActiveCallBestEffort() {
        val call = _currentCall.value ?: return
        val roomId = call.roomId
        val message = "CallRepository: endActiveCallBestEffort room=$roomId"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }
        // This blocks the calling thread; after 1,200 ms the hangup is abandoned with a null
        // result, and the guard is stopped either way.
        runBlocking {
            withTimeoutOrNull(1_200L) {
                hangupCallInternal(roomId)
            }
        }
        activeCallProcessGuard.stopGuarding()
    }

    override suspend fun getCallRoomStatus(callRoomId: String): CallRoomStatus? {
        val status = withTimeoutOrNull(CallConstants.CALL_STATUS_QUERY_TIMEOUT_MS) {
            signalingService.getCallStatus(callRoomId).getOrNull()
        }
        // A failed query, turned into null by getOrNull, is logged the same way as a real timeout.
        if (status == null) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, "CallRepository: call status query timed out room=$callRoomId")
            }
            return null
        }
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, "CallRepository: call status=${status.status} room=$callRoomId")
        }
        return status
    }

    override suspend fun insertCall(call: Call) = callDataBase.insertCall(call)
    override suspend fun getAllCalls(): List<Call> = callDataBase.getAllCalls()
    override suspend fun getCallById(id: String): Call?  = callDataBase.getCallById(id)

    override suspend fun deleteCall(id: String) {
        callDataBase.deleteCall(id)
    }
    override suspend fun deleteCalls(ids: Set<String>) {
        callDataBase.deleteCalls(ids)
    }

    override suspend fun hangupCall(callId: String) {
        // NonCancellable lets the hangup finish even if the calling coroutine is cancelled partway
        // through.
        withContext(NonCancellable) {
            hangupCallInternal(callId)
        }
    }

    override suspend fun getProducers(roomId: String): Result<Any?> {
       return  callMediaManager.getProducers(roomId)

    }

    override fun observeCallSession(): Flow<CallSession?> = _currentCall.asStateFlow()

    /**
     * Emits ENDED whenever no session is set.
     */
    override fun observeCallState(): Flow<CallSessionStatus> = ObserveCallStateFlow(_currentCall)

    /**
     * With replay 1, a new collector receives the most recent invite even if it was emitted before
     * that collector subscribed.
     */
    override fun observeIncomingCall(): Flow<CallRepository.IncomingCall> = _incomingCall.asSharedFlow()

    /**
     * With replay 0, notices emitted while nobody is collecting are lost.
     */
    override fun observeUserNotices(): Flow<CallRepository.CallUserNotice> = _userNotices.asSharedFlow()

    override fun observeLocalAudioEnabled(): Flow<Boolean> = _localAudioEnabled.asStateFlow()

    override fun observeLocalVideoEnabled(): Flow<Boolean> = _localVideoEnabled.asStateFlow()

    override fun observeAudioOutput(): Flow<CallAudioOutput> = callMediaManager.observeAudioOutput()

    override fun observeVideoQualityHud(): Flow<CallVideoQualityHud?> = callMediaManager.observeVideoQualityHud()

    override suspend fun insertCalls(call: List<Call>) {
        // Each row goes to the DAO, which runs it on the dispatcher it exposes.
        call.forEach { callDataBase.insertCall(it) }
    }

    /**
     * Returns false when there is no session, because null == false is false, and also when the
     * session has reached a terminal status.
     */
    override val isInCall: Boolean get() =
        _currentCall.value?.isTerminalStatus() == false

    override suspend fun markMissedCallsSeen() {
        // Takes a single snapshot of the call list. Missed calls count, and so do incoming calls
        // that were rejected. For example, matches created at 100 and 250 give 250. If nothing
        // matches, the method returns without touching the marker.
        val maxT =
            getAllCalls()
                .asSequence()
                .filter { call ->
                    call.status == CallStatus.MISSED ||
                        (call.direction == CallDirection.INCOMING &&
                            call.status == CallStatus.REJECTED)
                }
                .maxOfOrNull { it.createdAt } ?: return
        val seen = dataManager.getMissedCallsSeenUpTo() ?: 0L
        // The marker only moves forward. If maxT is 250 and the stored marker is already 300,
        // nothing is written and the tick stays the same.
        if (maxT <= seen) return
        dataManager.setMissedCallsSeenUpTo(maxT)
        // Bumping the tick makes the combine below re-run even when the call list itself has not
        // changed.
        missedCallsSeenTick.value = missedCallsSeenTick.value + 1
    }

    override fun observeHasUnseenMissedCalls(): Flow<Boolean> =
        kotlinx.coroutines.flow.flow {
            ensureMissedCallsSeenBaseline()
            // Recomputes whenever the call list or the tick changes, and reads the marker again
            // each time. For example, with the marker at 250 and a missed call created at 300, it
            // emits true.
            combine(callDataBase.getAllCallsFlow(), missedCallsSeenTick) { list, _ -> list }.map { list ->
                val seenUpTo = dataManager.getMissedCallsSeenUpTo() ?: 0L
                list.any { call ->
                    (call.status == CallStatus.MISSED ||
                        (call.direction == CallDirection.INCOMING &&
                            call.status == CallStatus.REJECTED)) &&
                        call.createdAt > seenUpTo
                }
            }.collect { emit(it) }
        }

    override suspend fun onInboundCallLogMessage(message: Message) {
        if (message.type != MessageType.CALL) return
        val payload = CallMessageContent.fromJson(message.content) ?: return
        val selfId = userRepository.getUserIdValue().orEmpty()
        val sid = message.senderId?.takeIf { it.isNotBlank() }
        val rid = message.receiverId?.takeIf { it.isNotBlank() }
        // The message is ours if we sent it, or if it has no sender and the receiver is someone
        // else. For example, with self "a", no sender and receiver "b", fromSelf is true.
        val fromSelf =
            (sid != null && sid == selfId) ||
                (sid.isNullOrBlank() && rid != null && rid != selfId)
        // The peer is the other party. When there is no sender and the receiver is self, there is
        // no peer and the message is ignored. Blank ids were already turned into null above.
        val peerId =
            when {
                fromSelf -> rid
                else -> sid ?: if (rid == selfId) null else rid
            } ?: return

        // Any call type other than VIDEO, including an unknown one, is stored as audio.
        val callType =
            when (payload.callType.uppercase(Locale.ROOT)) {
                "VIDEO" -> CallType.VIDEO
                else -> CallType.AUDIO
            }
        // A MISSED status reported for our own outgoing call is stored as REJECTED. Unrecognized
        // statuses take the same path as MISSED.
        val status =
            when (payload.status.uppercase(Locale.ROOT)) {
                "COMPLETED" -> CallStatus.COMPLETED
                "MISSED" ->
                    if (fromSelf) CallStatus.REJECTED else CallStatus.MISSED
                "REJECTED" -> CallStatus.REJECTED
                else ->
                    if (fromSelf) CallStatus.REJECTED else CallStatus.MISSED
            }
        val callDao = callDataBase
        // Looks up the current row for this call id once, before deciding whether to insert or
        // update.
        val existing = callDao.getCallById(payload.callId)
        if (existing != null) {
            // An incoming row already marked REJECTED is never downgraded to MISSED, and a status
            // that has not changed is a no-op.
            val skippedMissedToRejected =
                existing.direction == CallDirection.INCOMING &&
                    existing.status == CallStatus.REJECTED &&
                    status == CallStatus.MISSED
            if (skippedMissedToRejected || existing.status == status) {
                val logText = "CallRepository: inbound CALL log skipped — Call row exists id=${payload.callId}"
                val logger = Logger
                // Builds the log line and writes it only when the configured minimum severity is
                // Info or lower.
                if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, logger.tag, null, logText)
                }
                return
            }
            // Only the status changes. The name, duration and timestamp of the existing row stay
            // as they were.
            callDao.updateCallStatus(payload.callId, status)
            val logText = "CallRepository: inbound CALL updated status ${existing.status}→$status id=${payload.callId}"
            val logger = Logger
            if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
                logger.log(Severity.Info, logger.tag, null, logText)
            }
            return
        }
        val localContact: Contact? = contactRepository.getContactByUserId(peerId)
        // Name fallback order: the local contact name unless it is blank or "Unknown", then a
        // profile lookup, then the name carried on the message, and finally "Unknown".
        val resolvedDisplayName =
            localContact?.effectiveDisplayName?.takeIf {
                it.isNotBlank() && !it.equals("Unknown", ignoreCase = true)
            }
                ?: contactRepository.getOrFetchProfileDisplayName(peerId)
                ?: message.displayName?.takeIf { it.isNotBlank() }
                ?: "Unknown"
        val mobile = localContact?.mobileNumber
        val callDirection = if (fromSelf) CallDirection.OUTGOING else CallDirection.INCOMING
        // A negative duration is stored as 0.
        val callDurationSeconds = payload.duration.coerceAtLeast(0)
        // Uses the current time when the message has no timestamp.
        val callCreatedAtMillis = message.createdAt ?: System.currentTimeMillis()
        val callRow =
            Call(
                id = payload.callId,
                userId = peerId,
                userName = resolvedDisplayName,
                phoneNumber = mobile,
                avatarUrl = null,
                callType = callType,
                direction = callDirection,
                status = status,
                duration = callDurationSeconds,
                createdAt = callCreatedAtMillis,
            )
        insertCall(callRow)
        val logText =
            "CallRepository: Call row created from inbound CALL message id=${payload.callId} direction=${if (fromSelf) "OUTGOING" else "INCOMING"} status=$status fromSelf=$fromSelf"
        val logger = Logger
        if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
            logger.log(Severity.Info, logger.tag, null, logText)
        }
    }

    override fun onIncomingCallFromPush(
        callRoomId: String,
        callerId: String,
        callType: String?,
        senderDeviceId: String?,
        showSystemNotification: Boolean,
        callerDisplayName: String?
    ) {
        // Without both ids there is no room or peer to key on, so nothing is recorded and no
        // notification is touched.
        if (callRoomId.isBlank() || callerId.isBlank()) {
            Logger.w("CallRepository: onIncomingCallFromPush ignored \u2014 missing ids")
            return
        }
        // Scheduled before the busy check, so the caller's name is resolved even for calls that
        // end up waiting or replacing.
        scheduleIncomingCallerNameResolve(callRoomId, callerId, callerDisplayName)
        if (isBusyWith(callRoomId)) {
            val active = _currentCall.value
            // A new call from the peer of a leftover call in another room replaces that call
            if (active != null && active.roomId != callRoomId && active.involvesPeer(callerId)) {
                Logger.i(
                    "CallRepository: same-peer incoming ends leftover old=${active.roomId} status=${active.status} new=$callRoomId"
                )
                // The replacement is a suspend function, so it is launched on scope and this
                // method returns at once.
                scope.launch {
                    replaceLeftoverWithIncomingSamePeer(
                        active,
                        callRoomId,
                        callerId,
                        callType,
                        senderDeviceId,
                        showSystemNotification,
                        callerDisplayName
                    )
                }
                return
            }
            holdAsWaitingCall(callRoomId, callerId, callType, callerDisplayName)
            return
        }
        // The latest push for a room decides: false marks the room as suppressed, and a later true
        // clears the mark.
        if (showSystemNotification) {
            suppressedIncomingUiRooms.remove(callRoomId)
        } else {
            suppressedIncomingUiRooms.add(callRoomId)
        }
        val current = _currentCall.value
        // A session in this room that already ended, was rejected or failed falls through, and a
        // fresh incoming session replaces it.
        if (current?.roomId == callRoomId &&
            current.status != CallSessionStatus.ENDED &&
            current.status != CallSessionStatus.REJECTED &&
            current.status != CallSessionStatus.FAILED &&
            current.status != CallSessionStatus.BUSY &&
            current.status != CallSessionStatus.NOT_ALLOWED
        ) {
            // Only a session that is still ringing or initiating is treated as a duplicate; any
            // other live status just skips the UI.
            if (current.status == CallSessionStatus.RINGING || current.status == CallSessionStatus.INITIATING) {
                Logger.i("CallRepository: onIncomingCallFromPush dedupe room=$callRoomId")
                if (!callerDisplayName.isNullOrBlank() && current.peerDisplayName.isNullOrBlank()) {
                    _currentCall.value = current.copy(peerDisplayName = callerDisplayName)
                }
                // When showSystemNotification is true the room was just unsuppressed, so the
                // re-emit effectively depends on no incoming notification already being shown for
                // the room.
                if (showSystemNotification &&
                    !suppressedIncomingUiRooms.contains(callRoomId) &&
                    !incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
                ) {
                    // Uses the existing session's type, not the callType argument of this push.
                    _incomingCall.tryEmit(
                        CallRepository.IncomingCall(callRoomId, callerId, current.type, callerDisplayName)
                    )
                } else {
                    val suppressed = suppressedIncomingUiRooms.contains(callRoomId)
                    val hasNotif = incomingCallNotificationHandler.hasActiveIncomingCall(callRoomId)
                    Logger.i(
                        "CallRepository: skip ringing UI re-emit room=$callRoomId showNotif=$showSystemNotification suppressed=$suppressed hasNotif=$hasNotif"
                    )
                }
                emitRingingAcceptedIfNeeded(callRoomId)
                return
            }
            Logger.i("CallRepository: onIncomingCallFromPush skip UI emit status=${current.status} room=$callRoomId")
            return
        }
        // An unknown local user id is passed as an empty string.
        val session = CallEventMapper.createIncomingCallSession(
            callRoomId,
            callerId,
            callType,
            userRepository.getUserIdValue() ?: "",
            callerDisplayName
        )
        _currentCall.value = session
        // A video call starts with local video on and a voice call with it off, which also decides
        // whether a later lifecycle pause applies.
        _localVideoEnabled.value = session.type == CallType.VIDEO
        if (showSystemNotification && !suppressedIncomingUiRooms.contains(callRoomId)) {
            _incomingCall.tryEmit(
                CallRepository.IncomingCall(callRoomId, callerId, session.type, callerDisplayName)
            )
        } else {
            Logger.i("CallRepository: skip initial ringing UI emit room=$callRoomId showNotif=$showSystemNotification")
        }
        Logger.i(
            "CallRepository: incoming from push/socket room=$callRoomId caller=$callerId type=${session.type} hasSenderDeviceId=${!senderDeviceId.isNullOrBlank()} showNotif=$showSystemNotification"
        )
        emitRingingAcceptedIfNeeded(callRoomId)
        // The notification takes "VOICE" in place of the AUDIO type name, so AUDIO becomes "VOICE"
        // and VIDEO stays "VIDEO".
        if (showSystemNotification) {
            val typeName = session.type.name
            maybeShowBackgroundIncomingNotification(
                callRoomId,
                callerId,
                if (typeName == "AUDIO") "VOICE" else typeName,
                senderDeviceId,
                callerDisplayName
            )
        }
    }

    /**
     * Returns early if the video is already paused, local video is off, or there is no media
     * session, so repeated background events cost nothing.
     */
    override fun pauseLocalVideoForLifecycle() {
        if (localVideoPausedForLifecycle || !_localVideoEnabled.value) return
        if (!callMediaManager.hasActiveMediaSession()) return
        localVideoPausedForLifecycle = true
        // The flag is set and the counter bumped before launching, so a second call returns early
        // until this one finishes or fails.
        lifecycleVideoGeneration++
        val generation = lifecycleVideoGeneration
        scope.launch {
            lifecycleVideoMutex.withLock {
                // A newer pause request or a resume that cleared the flag makes this run obsolete.
                if (generation != lifecycleVideoGeneration) return@launch
                if (!localVideoPausedForLifecycle) return@launch
                try {
                    // Video is stopped locally first; if the mute signal then fails, the failure
                    // is only logged and the pause stays in effect.
                    callMediaManager.toggleVideo(false)
                    val roomId = _currentCall.value?.roomId
                    val videoProducerId = callMediaManager.getLocalVideoProducerId()
                    if (!roomId.isNullOrBlank() && !videoProducerId.isNullOrBlank()) {
                        try {
                            signalingService.toggleProducerMute(
                                roomId,
                                videoProducerId,
                                true,
                                MediaKind.VIDEO
                            )
                        } catch (error: Exception) {
                            Logger.w(
                                "CallRepository: lifecycle video mute signal failed - ${error.message}"
                            )
                        }
                    }
                    Logger.i(
                        "CallRepository: local video paused for lifecycle (screen off / background)"
                    )
                } catch (e: Exception) {
                    // Clearing the flag after a failed local toggle lets the next lifecycle event
                    // try the pause again.
                    localVideoPausedForLifecycle = false
                    Logger.e(
                        "CallRepository: lifecycle video pause failed - ${e.message}"
                    )
                }
            }
        }
    }

    override fun onRemoteCallEndedFromPush(callRoomId: String) {
        if (callRoomId.isBlank()) {
            return
        }
        Logger.i("CallRepository: onRemoteCallEndedFromPush room=$callRoomId")
        // The ringing notification is cancelled before the session-ending logic runs, so it is
        // removed even if no matching session exists.
        incomingCallNotificationHandler.cancelIncomingCall(callRoomId)
        handleEnded(callRoomId)
    }

    /**
     * History is written from the session still held in _currentCall, before it is set to null
     * further down.
     */
    override suspend fun rejectCall(callId: String) {
        // Save call to history before clearing
        _currentCall.value?.let { session ->
            saveCallToHistory(session, CallStatus.REJECTED)
        }
        clearCallE2ee(callId)
        incomingCallNotificationHandler.cancelIncomingCall(callId)
        clearIncomingCallReplayIfRoom(callId)
        _currentCall.value = null
        // The work runs in the repository scope and the caller joins it. If the caller is
        // cancelled while waiting, the launched job keeps running in that scope.
        scope.launch {
            try {
                // A media cleanup failure is only logged, so the socket check and the reject
                // signal still go out.
                try {
                    mediaCoordinator.cleanupMedia()
                } catch (cleanupError: Exception) {
                    Logger.e { "CallRepository: rejectCall media cleanup failed - ${cleanupError.message}" }
                }
                ensureSocketReady()
                signalingService.rejectCall(callId)
                Logger.i { "CallRepository: rejectCall emitted room=$callId" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e { "CallRepository: rejectCall failed - ${e.message}" }
            }
        }.join()
    }

    override suspend fun rejectWaitingCall() {
        // With no waiting call this returns and nothing changes.
        val waiting = _waitingCall.value ?: return
        clearWaitingCall(waiting.callId)
        saveWaitingCallToHistory(waiting, CallStatus.REJECTED)
        rejectRoomSilently(waiting.callId)
        Logger.i { "CallRepository: waiting call rejected room=${waiting.callId}" }
    }

    override fun resumeLocalVideoAfterLifecycle() {
        if (!localVideoPausedForLifecycle) return
        if (!_localVideoEnabled.value) {
            localVideoPausedForLifecycle = false
            return
        }
        if (_currentCall.value == null) {
            localVideoPausedForLifecycle = false
            return
        }
        // The flag stays true here, so a later call can retry once a media session exists.
        if (!callMediaManager.hasActiveMediaSession()) {
            return
        }
        localVideoPausedForLifecycle = false
        // Bumping the counter means a queued job that holds an older number returns without acting
        // once it gets the mutex.
        val gen = ++lifecycleVideoGeneration
        scope.launch {
            lifecycleVideoMutex.withLock {
                // Re-check inside lock — invalidation may have happened while we waited
                if (gen != lifecycleVideoGeneration) return@launch
                try {
                    // The local track is enabled before any signal goes out. If the server signal
                    // is skipped or fails, video stays on locally.
                    callMediaManager.toggleVideo(true)
                    val roomId = _currentCall.value?.roomId
                    val producerId = callMediaManager.getLocalVideoProducerId()
                    // The server unmute needs both ids, so a blank room or producer id skips only
                    // the signal.
                    if (roomId.isNullOrBlank() || producerId.isNullOrBlank()) {
                        Logger.w { "CallRepository: lifecycle unmute skipped — missing room/producer" }
                    } else {
                        try {
                            signalingService.toggleProducerMute(roomId, producerId, false, MediaKind.VIDEO)
                        } catch (e: Exception) {
                            Logger.w { "CallRepository: lifecycle video unmute signal failed - ${e.message}" }
                        }
                    }
                    Logger.i { "CallRepository: local video resumed after lifecycle" }
                } catch (e: Exception) {
                    Logger.e { "CallRepository: lifecycle video resume failed - ${e.message}" }
                }
            }
            // The camera restart runs outside the mutex, so a slow restart does not hold up a
            // newer job. The generation check lets a newer job make this one skip the restart.
            if (gen == lifecycleVideoGeneration) {
                try {
                    // The restart is capped at 3000 ms, and a null result is logged as a timeout.
                    val completed = kotlinx.coroutines.withTimeoutOrNull(CallConstants.LIFECYCLE_CAMERA_RESTART_TIMEOUT_MS) {
                        callMediaManager.restartLocalVideoProducer()
                    }
                    if (completed == null) {
                        Logger.w { "CallRepository: lifecycle camera restart timed out" }
                    }
                } catch (e: Throwable) {
                    Logger.w { "CallRepository: lifecycle camera restart failed - ${e.message}" }
                }
            }
        }
    }
    override suspend fun setAudioRoute(route: CallAudioRoute) {
        // Delegate to CallMediaManager
        callMediaManager.setAudioRoute(route)
    }

    override suspend fun setSpeakerEnabled(enabled: Boolean) {
        // Delegate to CallMediaManager
        callMediaManager.setSpeakerEnabled(enabled)
    }
    /**
     * Blank ids are ignored; adding a room again is harmless for the set, but the replay clearing
     * and the notification cancel still run each time.
     */
    override fun suppressIncomingCallUi(callRoomId: String) {
        if (callRoomId.isBlank()) return
        suppressedIncomingUiRooms.add(callRoomId)
        clearIncomingCallReplayIfRoom(callRoomId)
        incomingCallNotificationHandler.cancelIncomingCall(callRoomId)
        Logger.i("CallRepository: suppressIncomingCallUi room=$callRoomId")
    }

    override suspend fun switchCamera() {
        callMediaManager.switchCamera()
    }

    /**
     * The local track changes before signaling, and with no session, room or audio producer
     * nothing is signaled. A failure is logged and swallowed, not rethrown: muting (enabled=false)
     * whose signaling throws leaves the track and flow back at true.
     */
    override suspend fun toggleAudio(enabled: Boolean) {
        // 1) Apply local audio track state
        callMediaManager.toggleAudio(enabled)
        _localAudioEnabled.value = enabled

        // 2) Notify backend of the mute state.
        val session = _currentCall.value ?: return
        val roomId = session.roomId ?: return
        val producerId = callMediaManager.getLocalAudioProducerId() ?: return
        try {
            signalingService.toggleProducerMute(
                roomId = roomId,
                producerId = producerId,
                muted = !enabled,
                kind = MediaKind.AUDIO,
            )
        } catch (e: Exception) {
            Logger.e("CallRepository: mute signaling failed - ${e.message}")
            // Roll back local audio state.
            callMediaManager.toggleAudio(!enabled)
            _localAudioEnabled.value = !enabled
        }
    }

    override suspend fun toggleVideo(enabled: Boolean): Result<Unit> {
        val session = _currentCall.value ?: run {
            return Result.failure(IllegalStateException("No active call"))
        }
        // With no active media session only the preference is applied and nothing is signaled.
        if (!callMediaManager.hasActiveMediaSession()) {
            applyLocalVideoPreference(enabled)
            return Result.success(Unit)
        }

        // Enabling video after audio-only SFU signaling: start camera + video producer.
        if (enabled && callMediaManager.getLocalVideoProducerId() == null) {
            val produced =
                callMediaManager.startLocalVideoCaptureAndProduce()
            if (produced.isFailure) {
                Logger.e("CallRepository: mid-call video produce failed - ${produced.exceptionOrNull()?.message}")
                return produced
            }
            _localVideoEnabled.value = true
            setSessionType(CallType.VIDEO)
            return Result.success(Unit)
        }

        // Apply local video track state first.
        callMediaManager.toggleVideo(enabled)
        applyLocalVideoPreference(enabled)

        val roomId = session.roomId
        // With no video producer, only the local change is applied and the call still succeeds.
        val producerId = callMediaManager.getLocalVideoProducerId() ?: return Result.success(Unit)

        return try {
            signalingService.toggleProducerMute(
                roomId = roomId,
                producerId = producerId,
                muted = !enabled,
                kind = MediaKind.VIDEO,
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Logger.e("CallRepository: video mute signaling failed - ${e.message}")
            // Rollback mirrors the two local steps above so the track and preference agree again.
            callMediaManager.toggleVideo(!enabled)
            applyLocalVideoPreference(!enabled)
            Result.failure(e)
        }
    }
    override suspend fun updateCallDuration(callId: String, durationSeconds: Int) {
        callDataBase.updateCallDuration(callId, durationSeconds)
    }

    /**
     * Writes duration and status in one DAO call rather than two separate updates.
     */
    override suspend fun updateCallDurationAndStatus(callId: String, durationSeconds: Int, status: CallStatus) {
        callDataBase.updateCallDurationAndStatus(callId, durationSeconds, status)
    }

    override suspend fun updateCallStatus(callId: String, status: CallStatus) {
        callDataBase.updateCallStatus(callId, status)
    }

    /**
     * Keyed by room id, unlike the public overload keyed by call id. Example: an ENDED session
     * that later gets any status stays ENDED and only logs.
     */
    private fun updateCallStatus(roomId: String, status: CallSessionStatus) {
        val current = _currentCall.value
        if (current == null || current.roomId != roomId) {
            return
        }
        // Terminal states are never overwritten.
        if (current.status == CallSessionStatus.ENDED ||
            current.status == CallSessionStatus.REJECTED ||
            current.status == CallSessionStatus.FAILED ||
            current.status == CallSessionStatus.MISSED ||
            current.status == CallSessionStatus.BUSY ||
            current.status == CallSessionStatus.NOT_ALLOWED
        ) {
            Logger.i("CallRepository: updateCallStatus ignored terminal=${current.status} → $status room=$roomId")
            return
        }
        // The mapper builds the new session from the current one, and the flow is replaced with
        // that result.
        _currentCall.value = CallEventMapper.updateSessionStatus(
            session = current,
            newStatus = status,
        )
    }

    // The observers start here, after every property declared above has been set.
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

    private companion object {
        const val LOCAL_BUSY_ROOM_ID = "local-busy"
        const val MAX_DEAD_MEDIA_REBUILDS = 2
        const val MAX_ICE_ONLY_GRACE_RETRIES = 2
        const val MAX_PEER_ONLY_GRACE_EXTENSIONS = 2
        const val OUTGOING_CANCELLED_MESSAGE = "Outgoing call cancelled by user"
        const val PROMOTE_WAITING_CALL_DELAY_MS = 400L
        const val SAME_PEER_INCOMING_AFTER_LEAVE_BUFFER_MS = 400L

        /**
         * Time between publishing the MISSED or FAILED status and calling
         * clearCurrentCallIfSameRoom, so observers see the end state for 1.8 seconds first.
         */
        const val POST_CALL_CLEANUP_DELAY_MS = 1800L

        /**
         * 2_000L milliseconds is two seconds.
         */
        const val CALL_CLEANUP_DELAY_MS = 2_000L
    }

}
