/*
 * Waits delayMs with cancellable delay, then runs onTimeout; cancellation skips it.
 */
package view.component

import app.dispatch.ActionRunner
import kotlinx.coroutines.delay

suspend fun DelayedCallback(delayMs: Long, onTimeout: ActionRunner) {
    delay(delayMs)
    onTimeout()
}
