/*
 * Delivers true to the pending ChatIdEvent kept in flags and does nothing when none is pending;
 * handle's result is cast and then discarded.
 */
package app.socket

import app.util.CameraPipelineState

/** Calls the pending [ChatIdEvent], if there is one, with `true`. */
internal class PendingFlagCoroutine(private val flags: CameraPipelineState) {
    suspend fun run() {
        val pending = flags.pendingEvent as ChatIdEvent?
        if (pending != null) {
            pending.handle(true) as Boolean
        }
    }
}
