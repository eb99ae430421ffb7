package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.MediaKind
import kotlinx.coroutines.flow.MutableStateFlow
import repository.call.CallEventMapper

/**
 * Call state and the local audio and video flags arrive as injected MutableStateFlows, so this
 * class writes into flows that other code also reads; every update here replaces the whole
 * CallSession value through copy rather than changing it in place.
 */
class CallRepositoryImpl(
    private val callMediaManager: CallMediaManager,
    private val signalingService: TorleRoService,
    private val userRepository: UserRepository,
    private val _currentCall: MutableStateFlow<CallSession?>,
    private val _localAudioEnabled: MutableStateFlow<Boolean>,
    private val _localVideoEnabled: MutableStateFlow<Boolean>,
) : CallRepository {
    /**
     * Both grace counters are reset to zero here only after an ICE restart has recovered media for
     * a call whose status is still recoverable.
     */
    private var iceOnlyGraceRetries = 0
    private var peerOnlyGraceExtensions = 0

    @Volatile
    private var reconnectNotifyPending = false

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

    private suspend fun syncLocalMutePreferencesAfterMediaReady() {
        // Audio runs before video. A failed audio mute request is caught and logged, so the video
        // sync still runs afterwards.
        syncLocalAudioPreferenceAfterMediaReady()
        syncLocalVideoPreferenceAfterMediaReady()
    }

    private suspend fun syncLocalVideoPreferenceAfterMediaReady() {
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
    private suspend fun tryShortIceReconnect(roomId: String): Boolean {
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
            // A session for the same room is kept, and only its userId is replaced. Otherwise a
            // new incoming session is built from what the current value holds, with an empty
            // caller id when none is known. myUserId is the empty string when there is no user id.
            val updatedSession = current?.takeIf { it.roomId == roomId }?.copy(userId = myUserId)
                ?: CallEventMapper.createIncomingCallSession(
                    roomId = roomId,
                    from = current?.callerId?.takeIf { it.isNotEmpty() }.orEmpty(),
                    callType = current?.type?.name,
                    myUserId = myUserId,
                    peerDisplayName = current?.peerDisplayName,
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
}
