/*
 * Runs the client side of a single call and keeps it in `_currentCall`, which every method reads
 * and replaces. Starting an outgoing call resets the local mic and camera flags, prepares audio,
 * and asks the signaling service for a room. It then creates the session and publishes it,
 * possibly already RINGING. Failures turn into a short-lived BUSY placeholder, a FAILED status or
 * plain media cleanup. The helper predicates classify sessions, and `markReconnecting` moves a
 * live call to DISCONNECTED and starts the grace timer.
 */
package repository

import app.logging.Log2 as LogHolder
import app.config.LogLevel2
import app.config.LogSettings
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.call.CallEventMapper
import repository.call.MediaCoordinator

class CallRepositoryImpl : CallRepository {

    /**
     * While true, `isWaitingForPeerOnly` reports false, as it also does while `mediaRecoveryJob`
     * is active.
     */
    @Volatile private var mediaRecoveryExecuting: Boolean = false
    private var mediaRecoveryJob: Job? = null
    /**
     * Checked twice during an outgoing start: once before the server request and once after the
     * session object exists.
     */
    @Volatile private var outgoingStartCancelled: Boolean = false
    /**
     * While set, `isWaitingForPeerOnly` reports false even if the socket is connected.
     */
    @Volatile internal var reconnectNotifyPending = false
    @Volatile private var socketConnected: Boolean = false
    /**
     * Cancelled and nulled by `markReconnecting` when the reason is "socket_lost".
     */
    private var socketReconnectActionJob: Job? = null

    private lateinit var signalingService: TorleRoService
    private lateinit var callMediaManager: CallMediaManager
    private lateinit var userRepository: UserRepository
    private lateinit var callE2eeKeyManager: CallE2eeKeyManager

private lateinit var scope: CoroutineScope
    private lateinit var mediaCoordinator: MediaCoordinator
    /** Accepted during ringing before [_currentCall] exists. */
    private lateinit var pendingRingingAcceptedRooms: MutableSet<String>

    private lateinit var _currentCall: MutableStateFlow<CallSession?>
    
    /** Whether local audio is enabled. */
    private lateinit var _localAudioEnabled: MutableStateFlow<Boolean>
    
    /** Whether local video is enabled. */
    private lateinit var _localVideoEnabled: MutableStateFlow<Boolean>

    /**
     * A grace timer is stale once this counter has moved past the value it captured;
     * `isGraceGenerationCurrent` compares the two.
     */
    private val reconnectGraceGeneration = AtomicInteger(0)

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
                if ((logger.settings as LogSettings).minLevel <= LogLevel2.Info) {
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
            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Error) {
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
                    delay(7080L)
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
    private suspend fun isCallEndedOnServer(roomId: String): Boolean =
        getCallRoomStatus(roomId)?.isEnded == true

    private fun isGraceGenerationCurrent(generation: Int): Boolean =
        generation == reconnectGraceGeneration.get()

    /**
     * Returns false when the user id is unknown or the caller id is blank. This keeps outgoing
     * RINGING sessions from matching.
     */
    private fun isIncomingUnansweredRinging(session: CallSession?): Boolean {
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
    private fun isRecoverableCallStatus(status: CallSessionStatus): Boolean =
        status == CallSessionStatus.CONNECTED ||
            status == CallSessionStatus.CONNECTING ||
            status == CallSessionStatus.DISCONNECTED

    /**
     * Strictly after `lastSeenAt`, so a call created exactly at that instant counts as seen.
     */
    private fun isUnseenMissedIncoming(call: Call, lastSeenAt: Long): Boolean =
        call.direction == CallDirection.INCOMING &&
            call.status == CallStatus.MISSED &&
            call.createdAt > lastSeenAt

    /** True when our socket and media session are up and only the peer's media is missing. */
    private fun isWaitingForPeerOnly(): Boolean {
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
    private fun localMediaPeerIds(): Set<String> = buildSet {
        userRepository.getDeviceIdValue()?.takeIf { !it.isBlank() }?.let { add(it) }
        userRepository.getUserIdValue()?.takeIf { !it.isBlank() }?.let { add(it) }
    }

    /**
     * Blank rooms, other rooms and non-recoverable statuses are ignored. A call already
     * DISCONNECTED keeps its status but still reaches the timer logic below.
     */
    private fun markReconnecting(roomId: String, reason: String) {
        if (roomId.isBlank()) return
        val call = _currentCall.value?.takeIf { it.roomId == roomId } ?: return
        if (!isRecoverableCallStatus(call.status)) return
        if (call.status != CallSessionStatus.DISCONNECTED) {
            _currentCall.value = call.copy(status = CallSessionStatus.DISCONNECTED)
            val message = "CallRepository: call \u2192 DISCONNECTED ($reason) room=$roomId"
            val logger = LogHolder.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Info) {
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
}
