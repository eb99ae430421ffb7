/*
 * Repeats onSessionExpired until the outcome is not retryable. On success it clears reconnect
 * state and reopens the socket at once, and on a terminal failure it calls onAuthFailure. A
 * retryable failure makes it sleep for a backoff and try again. There is no attempt cap, so only
 * success, a terminal failure or coroutine cancellation ends the loop.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig
import app.token.RefreshResult
import app.token.RetryableFailure
import app.token.Success
import app.token.TerminalFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Drives the WS-upgrade 401 recovery through the token refresh.
 *
 * Policy:
 *   • Success      → reset backoff, reconnect immediately.
 *   • RetryableFailure  → reconnect WITHOUT logging out, after the larger of
 *                             a local exponential-backoff floor and the
 *                             server-supplied retryAfter, plus jitter.
 *   • TerminalFailure   → logout.
 */
internal suspend fun SocketLifecycleManager.refreshAndRetry(reason: String) {
        // Counts only the retryable failures in this call and picks the backoff floor; it starts
        // at 0, so the first log shows attempt=1.
        var attempt = 0
        while (true) {
            val startMessage = "SocketLifecycleManager: WS UPGRADE 401 — triggering REST refresh via TokenRefreshCoordinator (attempt=${attempt + 1})"
            if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, startMessage)
            }

            val result: RefreshResult = try {
                onSessionExpired(reason)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val message = "SocketLifecycleManager: transport refresh threw: ${e.message}"
                if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, message)
                }
                RetryableFailure(code = "REFRESH_TRANSPORT_EXCEPTION")
            }

            when (result) {
                is Success -> {
                    if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Info) {
                        LogRegistry.logger.log(LogLevel2.Info, "SocketLifecycleManager: transport refresh succeeded — resetting backoff and reconnecting immediately")
                    }
                    // Resetting the counter and cancelling any pending reconnectJob stops a
                    // scheduled delayed reconnect from running alongside the immediate
                    // obtainSocket.
                    reconnectAttempts = 0
                    reconnectJob?.cancel()
                    reconnectJob = null
                    obtainSocket()
                    return
                }

                is TerminalFailure -> {
                    val message = "SocketLifecycleManager: terminal transport auth failure " +
                            "code=${result.code}, status=${result.httpStatus} — logout"
                    if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Error) {
                        LogRegistry.logger.log(LogLevel2.Error, message)
                    }
                    onAuthFailure()
                    return
                }

                is RetryableFailure -> {
                    // Retryable failures never log out. Exponential-backoff floor,
                    // raised to the server-supplied retryAfter, plus up to 20% jitter.
                    val floorSec = when {
                        // The floor doubles 1, 2, 4, 8, 16 seconds for attempts 0 to 4, then stays
                        // at 30 seconds from the sixth failure on.
                        attempt <= 0 -> 1L
                        attempt == 1 -> 2L
                        attempt == 2 -> 4L
                        attempt == 3 -> 8L
                        attempt == 4 -> 16L
                        else          -> 30L
                    }
                    // retryAfter can only raise the wait. For example, attempt 2 has a floor of
                    // 4s, and a retryAfter of 10 makes the wait 10s.
                    val waitSec = maxOf(floorSec, result.retryAfterSeconds ?: 0L)
                    val baseMs  = waitSec * 1000L
                    // Jitter is uniform from 0 to 20% of the base, inclusive. A 10000ms base gives
                    // nextLong(2001), so the total is 10000 to 12000ms.
                    val jitter  = (baseMs * 0.2).toLong().let {
                        if (it > 0) Random.nextLong(it + 1) else 0L
                    }
                    val totalMs = baseMs + jitter
                    val message = "SocketLifecycleManager: retryable transport auth failure " +
                            "code=${result.code}, status=${result.httpStatus}, " +
                            "retryAfter=${result.retryAfterSeconds}s — NOT logging out; " +
                            "retrying in ${totalMs}ms"
                    if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Warn) {
                        LogRegistry.logger.log(LogLevel2.Warn, message)
                    }
                    // delay is cancellable, so cancellation during the backoff also ends the loop.
                    delay(totalMs)
                    attempt += 1
                    // Next iteration re-triggers the refresh.
                    continue
                }
            }
        }
    }
