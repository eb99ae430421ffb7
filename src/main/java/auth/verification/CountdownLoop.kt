package auth.verification

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.delay

/**
 * Runs a countdown that ticks once per second and updates
 * [VerificationState.resendCountdownSeconds] on each tick.
 *
 * The countdown pauses between ticks via [kotlinx.coroutines.delay], which is
 * a cooperative suspension point.
 */
internal class CountdownLoop(
    private val startSeconds: Int,
    private val viewModel: VerificationViewModel
) {
    /**
     * Runs the countdown from [startSeconds] down to zero.
     *
     * The first value is sent immediately (no delay). After that, each tick
     * waits one second, decrements the counter and sends the new value.
     */
    suspend fun run() {
        val remaining = IntRef()
        remaining.element = startSeconds

        // Send the initial value immediately so the UI reflects the starting
        // value right away.
        viewModel.mutateMutableState(RemainingSecondsLambda(remaining, RemainingSecondsLambda.IS_STARTED))
        // A start of zero or less sends that one value and stops, so no delay ever runs.
        if (remaining.element <= 0) return

        // Iterative tick loop — each iteration: pause 1 second, decrement
        // the counter, then send the new value.
        while (true) {
            // Cancelling the job throws here, leaving the last sent value in state.
            delay(1000L)
            remaining.element--
            viewModel.mutateMutableState(RemainingSecondsLambda(remaining, RemainingSecondsLambda.IS_COUNTING))
            // With startSeconds 3 the sent values are 3, 2, 1, 0, about a second apart; the loop
            // ends after sending 0.
            if (remaining.element <= 0) break
        }
    }
}
