package app.messaging

import app.logging.Log2
import kotlinx.coroutines.delay

/**
 * Waits out one reconnect delay, then bumps the attempt counter and opens the socket.
 */
internal class ReconnectDelayJob(
    private val delayMillis: Long,
    private val manager: SocketLifecycleManager,
) {
    suspend fun run() {
        delay(delayMillis)
        // The counter rises only after the full delay, so a job cancelled mid-wait never counts as
        // an attempt.
        manager.reconnectAttempts++
        val now = System.currentTimeMillis()
        // A lastAttemptAt of 0 means no earlier attempt, so the first one reports 0ms.
        val waitedMs = if (manager.lastAttemptAt > 0) now - manager.lastAttemptAt else 0L
        manager.lastAttemptAt = now
        val attempt = manager.reconnectAttempts
        Log2.logger.i { "SocketLifecycleManager: reconnect attempt #$attempt — waited ${waitedMs}ms since last attempt" }
        manager.awaitSocket()
    }
}
