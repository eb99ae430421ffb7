/*
 * Feeds the repository's call statuses into a CallStatusCollector that shares the caller's three
 * flags.
 */
package app.startup

import androidx.compose.runtime.MutableState
import repository.CallRepository

internal class CallStateObserver(
    private val repository: CallRepository,
    private val callId: String,
    private val onEnd: () -> Unit,
    private val notAllowedFlag: MutableState<Boolean>,
    private val endedFlag: MutableState<Boolean>,
    private val busyFlag: MutableState<Boolean>
) {
    /**
     * Suspends for as long as the status flow runs, or until the calling coroutine is cancelled.
     */
    suspend fun run() {
        repository.observeCallState().collect(
            CallStatusCollector(callId, onEnd, notAllowedFlag, endedFlag, busyFlag)
        )
    }
}
