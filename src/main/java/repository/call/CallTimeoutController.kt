/*
 * Keeps at most one 30-second timer per controller, driven by each session update. The update is
 * mapped to a timeout reason; a matching live timer is left alone, and anything else cancels and
 * reschedules, or only cancels. When the timer fires, onTimeout receives the room id and reason
 * from a coroutine launched on the supplied scope.
 */
package repository.call

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSession
import dataModel.CallSessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the 30s timeout timers for INITIATING(unreachable) and RINGING(no answer).
 *
 * Responsibilities:
 * - Decide whether a timer should be scheduled for a given (session, myUserId) update
 * - Schedule/cancel coroutine jobs
 * - Emit a single callback when timer fires
 */
internal class CallTimeoutController(
    private val scope: CoroutineScope,
    private val onTimeout: (roomId: String, reason: CallTimeoutReason) -> Unit
) {
    /**
     * job and scheduledKey are set together and cleared together by cancel, so the key describes
     * either the running timer or the last one that fired.
     */
    private var job: Job? = null
    private var scheduledKey: String? = null

    fun onSessionChanged(session: CallSession?, currentUserId: String) {
        if (session == null || currentUserId.isBlank()) {
            cancel()
            return
        }

        val reason = resolveReason(session, currentUserId)
        if (reason == null) {
            cancel()
            return
        }

        val key = "${session.roomId}:${reason.name}"
        // A repeated update for the same room and reason keeps the running timer, so the 30
        // seconds are not restarted. Once the timer has fired its job is no longer active, and the
        // same update schedules a new one.
        if (scheduledKey == key && job?.isActive == true) return

        cancel()
        scheduledKey = key

        val roomId = session.roomId
        val delayMs = 30_000L

        when (reason) {
            CallTimeoutReason.UNREACHABLE,
            CallTimeoutReason.NO_ANSWER -> {
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, "CallTimeoutController: schedule reason=$reason in=${delayMs}ms room=$roomId")
                }
                job = scope.launch {
                    delay(delayMs)
                    val firedLogger = Logger
                    if (firedLogger.config.minSeverity <= Severity.Info) {
                        firedLogger.processLog(Severity.Info, firedLogger.tag, null, "CallTimeoutController: fired reason=$reason room=$roomId")
                    }
                    onTimeout(roomId, reason)
                }
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        scheduledKey = null
    }

    /**
     * A caller still INITIATING gets UNREACHABLE, and a callee at INITIATING gets no timer.
     * RINGING gives NO_ANSWER whatever the role, and a blank callerId never counts as the caller.
     */
    private fun resolveReason(session: CallSession, currentUserId: String): CallTimeoutReason? {
        val isCaller = session.callerId.isNotBlank() &&
            session.callerId == currentUserId

        return when (session.status) {
            CallSessionStatus.INITIATING -> {
                if (isCaller) {
                    CallTimeoutReason.UNREACHABLE
                } else {
                    null
                }
            }
            CallSessionStatus.RINGING -> CallTimeoutReason.NO_ANSWER
            else -> null
        }
    }
}
