/*
 * Manages per-room call state for end-to-end encrypted calls. When a call starts, it wraps one
 * shared pending media key for each of the peer's devices. For an incoming call, it stores the key
 * from the first caller device that decrypts it. Call state lives in flows: the current and
 * waiting calls in state flows, and the latest incoming call in a replaying shared flow.
 * Room-keyed sets and jobs are reset by the clear helpers when a room ends or a reconnect is
 * abandoned.
 */
package repository

import dataModel.CallE2eeStartEnvelope
import dataModel.CallSession
import dataModel.TurnServerConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CallRepositoryImpl : CallRepository {

    private val callE2eeKeyManager: CallE2eeKeyManager
    private val signalingService: TorleRoService
    private val peerDevicesDirectory: PeerDevicesDirectory
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent incoming
     * call. extraBufferCapacity adds one slot beyond that replayed value, so an emit has room
     * before it must wait on slow collectors.
     */
    private val _incomingCall = MutableSharedFlow<CallRepository.IncomingCall>(
        replay = 1,
        extraBufferCapacity = 1
    )
    private val _currentCall = MutableStateFlow<CallSession?>(null)
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    /**
     * Incremented on every cancelReconnectGrace call, so a generation value captured earlier no
     * longer matches the current one.
     */
    private val reconnectGraceGeneration = AtomicInteger(0)

    private var waitingCallTimeoutJob: Job? = null

    @Volatile private var connectedRoomId: String? = null
    /**
     * Concurrent key sets of room ids, safe to add and remove from different coroutines without an
     * external lock.
     */
    private val ringingAcceptedEmittedRooms: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    private val suppressedIncomingUiRooms: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    internal var reconnectGraceJob: Job? = null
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
            out += CallE2eeStartEnvelope(deviceId = target, encryptedKey = signed)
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
     * Guarded by synchronizing on the set itself, as in clearCurrentCallIfSameRoom.
     */
    private val pendingRingingAcceptedRooms: MutableSet<String>
    /**
     * One deferred per room; clearCallE2ee removes it and cancels it, so anything awaiting it gets
     * a cancellation instead of a value.
     */
    private val incomingMediaKeyReady: ConcurrentHashMap<String, CompletableDeferred<Boolean>>


    // ── Socket-reconnect retry state ────────────────────
    /** Cached TURN servers — cleared with clearReconnectState. */
    private var cachedTurnServers: List<TurnServerConfig>? = null
    /** Count of dead-media rebuilds. */
    private var deadMediaRebuilds = 0
    /** Count of ICE-only grace retries. */
    private var iceOnlyGraceRetries = 0
    internal var peerOnlyGraceExtensions = 0
    internal var socketReconnectActionJob: Job? = null
    internal var mediaRecoveryJob: Job? = null
    @Volatile internal var mediaRecoveryExecuting = false
    @Volatile internal var reconnectNotifyPending = false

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
}
