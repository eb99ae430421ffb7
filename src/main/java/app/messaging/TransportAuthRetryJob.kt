/*
 * Drives token refresh after one transport auth rejection by calling manager.onLogout(token) in a
 * loop and acting on its result. Success zeroes the reconnect counter, cancels any pending
 * reconnect job and opens the socket. A terminal failure hands off to onAuthRequired. A retryable
 * failure, including any non-cancellation exception, waits an exponential delay with jitter and
 * tries again, so only Success or TerminalFailure ends the loop.
 */
package app.messaging

import app.logging.Log2
import app.token.RetryableFailure
import app.token.Success
import app.token.TerminalFailure
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Handles one WS UPGRADE 401 (transport auth failure) by running a REST token
 * refresh with exponential backoff + jitter, and decides between reconnecting,
 * retrying, or terminating auth.
 */
internal class TransportAuthRetryJob(
    private val manager: SocketLifecycleManager,
    private val token: String,
) {
    suspend fun run() {
        // Exponential backoff + jitter for retryable failures.
        val baseDelaySec = longArrayOf(1, 2, 4, 8, 16, 30)
        var attempt = 0
        while (true) {
            Log2.logger.i { "SocketLifecycleManager: WS UPGRADE 401 — triggering REST refresh via TokenRefreshCoordinator (attempt=${attempt + 1})" }
            val refreshResult = try {
                manager.onLogout(token)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so cancelling the job stops the loop instead of
                // counting as a retryable failure.
                throw e
            } catch (ex: Throwable) {
                Log2.logger.w { "SocketLifecycleManager: transport refresh threw: ${ex.message}" }
                RetryableFailure(
                    code = "REFRESH_TRANSPORT_EXCEPTION"
                )
            }
            when (refreshResult) {
                is Success -> {
                    Log2.logger.i { "SocketLifecycleManager: transport refresh succeeded — resetting backoff and reconnecting immediately" }
                    manager.reconnectAttempts = 0
                    // Drops any pending delayed reconnect so it does not run next to this
                    // immediate connect.
                    manager.reconnectJob?.cancel()
                    manager.reconnectJob = null
                    manager.awaitSocket()
                    break
                }
                is RetryableFailure -> {
                    // The index is capped, so from the sixth retry on the base stays at 30 s;
                    // attempt 2 gives 4000 ms.
                    val baseMs = baseDelaySec[attempt.coerceAtMost(baseDelaySec.lastIndex)] * 1000L
                    val retryAfterMs = (refreshResult.retryAfterSeconds ?: 0L) * 1000L
                    // A longer server retry-after wins: base 2000 ms with retryAfter 5 s gives
                    // 5000 ms.
                    val delayMs = maxOf(baseMs, retryAfterMs)
                    // Adds up to 20% of the delay, inclusive: 5000 ms gives a jitter of 0 to 1000,
                    // so the wait is 5000 to 6000 ms.
                    val jitter = (delayMs * 0.2).toLong().let {
                        if (it > 0) Random.nextLong(it + 1) else 0L
                    }
                    val withJitter = delayMs + jitter
                    Log2.logger.w {
                        "SocketLifecycleManager: retryable transport auth failure code=${refreshResult.code}, " +
                        "status=${refreshResult.httpStatus}, retryAfter=${refreshResult.retryAfterSeconds}s — " +
                        "NOT logging out; retrying in ${withJitter}ms"
                    }
                    delay(withJitter)
                    attempt++
                    // loop and retry refresh
                }
                is TerminalFailure -> {
                    Log2.logger.e { "SocketLifecycleManager: terminal transport auth failure code=${refreshResult.code}, status=${refreshResult.httpStatus} — logout" }
                    manager.onAuthRequired()
                    break
                }
            }
        }
    }
}
