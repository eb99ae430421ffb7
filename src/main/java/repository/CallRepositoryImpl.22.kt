/*
 * Holds the one current call session and applies local media changes, sending each audio or video
 * toggle first to the media manager and then to signaling, and rolling back the local state when
 * signaling throws. Call records in the database are updated by plain delegation to the DAO, keyed
 * by call id. The live session sits in _currentCall, which the toggles read and the private status
 * updater replaces only when the room matches and the status is not terminal. Rooms passed to
 * suppressIncomingCallUi are kept in a concurrent set.
 */
package repository

import database.CallDao

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.MediaKind

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

import app.logging.Log2 as Logger

import app.flow.DataManager

import repository.call.CallEventMapper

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
    private val activeCallProcessGuard: ActiveCallProcessGuard = ActiveCallProcessGuard.NO_OP,
) : CallRepository {

    /** Rooms whose incoming call UI is suppressed. */
    private val suppressedIncomingUiRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * Null means no active call, so toggleAudio only changes the local track and toggleVideo
     * returns a failure.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)
    /**
     * Starts true and follows the last requested audio state, reverting when mute signaling fails.
     */
    private val _localAudioEnabled = MutableStateFlow(true)
    /**
     * Starts false, so a call begins with local video off until a toggle sets it.
     */
    private val _localVideoEnabled = MutableStateFlow(false)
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
                paused = !enabled,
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
                paused = !enabled,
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
            toStatus = status,
        )
    }

    private companion object
}
