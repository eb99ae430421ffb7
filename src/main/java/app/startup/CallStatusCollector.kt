/*
 * Handles call statuses one at a time and uses three caller-owned flags as latches, so that only
 * one terminal status schedules the end.
 */
package app.startup

import androidx.compose.runtime.MutableState
import dataModel.CallConstants
import dataModel.CallSessionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Ends the call after a status-dependent delay once a terminal status arrives.
internal class CallStatusCollector(
    callId: String,
    private val onEnd: () -> Unit,
    private val notAllowedFlag: MutableState<Boolean>,
    private val endedFlag: MutableState<Boolean>,
    private val busyFlag: MutableState<Boolean>
) : FlowCollector<CallSessionStatus> {
    override suspend fun emit(status: CallSessionStatus) {
        if (status == CallSessionStatus.NOT_ALLOWED) {
            notAllowedFlag.value = true
        }
        // Once NOT_ALLOWED has been seen, every later status is ignored, and so is the NOT_ALLOWED
        // status itself.
        if (notAllowedFlag.value) return
        // Any status outside the five terminal ones only sets endedFlag.
        if (status != CallSessionStatus.ENDED && status != CallSessionStatus.REJECTED && status != CallSessionStatus.FAILED && status != CallSessionStatus.MISSED && status != CallSessionStatus.BUSY) {
            endedFlag.value = true
            return
        }
        // Example: ENDED as the first status is dropped, but after a non-terminal status it
        // passes, latches busyFlag, waits CALL_END_DELAY and calls onEnd.
        if (!endedFlag.value && status == CallSessionStatus.ENDED) return
        if (busyFlag.value) return
        busyFlag.value = true
        status.toString()
        // ENDED and REJECTED use CALL_END_DELAY. emit stays suspended through the wait, so no
        // later status is handled until onEnd returns.
        val delay = when (status) {
            CallSessionStatus.BUSY -> CallConstants.CALL_BUSY_LEAVE_DELAY_MS
            CallSessionStatus.MISSED, CallSessionStatus.FAILED -> CallConstants.CALL_TIMEOUT_END_DELAY_MS
            else -> CallConstants.CALL_END_DELAY
        }
        delay(delay)
        onEnd()
    }
}
