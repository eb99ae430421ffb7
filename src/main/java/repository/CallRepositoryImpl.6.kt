/*
 * Keeps the single active call session in a state flow and reacts to reconnect and timeout signals
 * for it. A reconnect signal is checked against the current session's room and status, then marks
 * the session DISCONNECTED and starts the grace timer. It then either tries a short ICE reconnect
 * when transports are live or calls startMediaRecovery. A timeout acts only on sessions that were
 * never answered: it sends end and leave signals, drops the notification, saves history, publishes
 * an end status, cleans media and clears the session after a delay. All background work runs in
 * one scope on the IO dispatcher.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.call.CallTimeoutController
import repository.call.CallTimeoutReason
import repository.call.MediaCoordinator

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val userRepository: UserRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val callTimeoutController: CallTimeoutController,
    private val mediaCoordinator: MediaCoordinator,
    private val callMediaManager: CallMediaManager
) : CallRepository {
    companion object {
        /**
         * Time between publishing the MISSED or FAILED status and calling
         * clearCurrentCallIfSameRoom, so observers see the end state for 1.8 seconds first.
         */
        private const val POST_CALL_CLEANUP_DELAY_MS = 1800L
    }

    /**
     * SupervisorJob keeps one failed launch, such as a timeout cleanup, from cancelling the other
     * coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Null means no call; handlers read the value once and publish modified copies rather than
     * mutating it.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * Both jobs are checked with isActive before anything new is started, so repeated reconnect
     * signals don't stack timers or recoveries.
     */
    private var reconnectGraceJob: Job? = null
    private var mediaRecoveryJob: Job? = null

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
    private fun handleCallReconnected(roomId: String) {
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
                endTime = System.currentTimeMillis(),
                duration = 0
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

}
