/*
 * Manages one device's call state: the current session and any waiting incoming call are held in
 * state flows, and concurrent room-id sets track which rooms have had ringing-accepted sent or
 * have their incoming UI suppressed. Signaling, media cleanup and key work run on a background
 * coroutine scope. Every teardown path clears a room from these sets and from E2EE state, so the
 * same room id starts fresh if it comes back.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.Contact
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.logging.Log2 as Logger
import repository.call.CallEventMapper
import repository.call.MediaCoordinator

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val contactRepository: ContactRepository,
    private val callE2eeKeyManager: CallE2eeKeyManager,
    private val mediaCoordinator: MediaCoordinator
) : CallRepository {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _currentCall = MutableStateFlow<CallSession?>(null)
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    /**
     * add() returns false when the room is already present, so this set removes duplicates without
     * a separate lock.
     */
    private val ringingAcceptedEmittedRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * Volatile so a value written by a coroutine on Dispatchers.Default is seen by callers on
     * other threads.
     */
    @Volatile private var connectedRoomId: String? = null
    private val suppressedIncomingUiRooms = ConcurrentHashMap.newKeySet<String>()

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
                    userName = requesterId,
                    displayName = null,
                    avatarUrl = null,
                    status = "OFFLINE",
                    isFavorite = false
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
                requesterId,
                receiverId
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
}
