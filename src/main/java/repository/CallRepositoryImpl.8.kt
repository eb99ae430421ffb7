/*
 * Keeps the current call session and the local audio and video preferences in state flows, and
 * reconciles them with signaling events: mute-toggle acknowledgements and rejections, new remote
 * producers, and a not-allowed bounce. Each handler first reads _currentCall and returns early
 * when there is no session or the event names another room. Media work goes through
 * callMediaManager and mediaCoordinator inside coroutines launched on scope, so the flag writes
 * inside them land after the handler returns. The not-allowed path runs in a fixed order: cancel
 * the timeout, publish a terminal snapshot, clean up media, then clear the session after a delay.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.MediaKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.call.CallEventMapper
import repository.call.CallTimeoutController
import repository.call.MediaCoordinator

 class CallRepositoryImpl(
    private val callMediaManager: CallMediaManager,
    private val mediaCoordinator: MediaCoordinator
) : CallRepository {

    /**
     * SupervisorJob keeps one failing toggle or cleanup coroutine from cancelling the others, and
     * Dispatchers.Main runs every launched block on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null means no call, and every handler stops on null; the session's roomId is the filter for
     * events meant for other rooms.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)


    /**
     * Written only inside launched coroutines, after callMediaManager.toggleAudio has been called.
     */
    private val _localAudioEnabled = MutableStateFlow(true)

    /**
     * Acts as the user's video intent: video acks re-assert it, and only a rejected video toggle
     * outside a lifecycle pause overwrites it.
     */
    private val _localVideoEnabled = MutableStateFlow(true)

    /**
     * While true, video acks and video rejections leave both the media and _localVideoEnabled
     * untouched.
     */
    @Volatile
    private var localVideoPausedForLifecycle = false



    /**
     * Shares scope with the handlers and calls handleTimeout when it fires; handleNotAllowed
     * cancels it before moving the session to a terminal state.
     */
    private val callTimeoutController = CallTimeoutController(
        scope = scope,
        onTimeout = { handleTimeout() }
    )

    /**
     * The acknowledged state is enabled = !muted. For example, an ack with muted=true gives
     * enabled=false, and with _localVideoEnabled true and no lifecycle pause, toggleVideo(true) is
     * launched.
     */
    private fun handleMuteToggleConfirmed(confirmed: TorleRoEvent.MuteToggleConfirmed) {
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
                    // The message reaches Logger.r only when the level a held in Logger.b, cast to
                    // e_2, is at or below Severity.Info; every log block in this class follows this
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

    private fun handleMuteToggleFailed(failed: TorleRoEvent.MuteToggleFailed) {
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
    private fun handleNewProducer(producer: TorleRoEvent.NewProducer) {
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
    private fun handleNotAllowed(roomId: String?, calleeId: String?) {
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

    private companion object {
        /**
         * 2_000L milliseconds is two seconds.
         */
        const val CALL_CLEANUP_DELAY_MS = 2_000L
    }
}
