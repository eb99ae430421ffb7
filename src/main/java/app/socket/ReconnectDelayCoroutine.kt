/*
 * Waits the given delay, bumps the manager's attempt counter and records the time of this attempt.
 * It then logs the gap since the previous attempt and calls obtainSocket.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig
import kotlinx.coroutines.delay

suspend fun reconnectDelay(delayMs: Long, manager: SocketLifecycleManager) {
        delay(delayMs)
        manager.reconnectAttempts++
        val now = System.currentTimeMillis()
        // A lastAttemptMillis of zero means there was no earlier attempt, so the first log reports
        // 0ms.
        val elapsedMs = if (manager.lastAttemptMillis > 0L) now - manager.lastAttemptMillis else 0L
        manager.lastAttemptMillis = now
        val message = "SocketLifecycleManager: reconnect attempt #${manager.reconnectAttempts} — waited ${elapsedMs}ms since last attempt"
        if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
        manager.obtainSocket()
    }
