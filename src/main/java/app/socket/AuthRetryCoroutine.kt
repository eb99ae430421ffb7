/*
 * Refreshes an expired access token for the authentication handler and keeps retrying until the
 * refresh succeeds or fails terminally. A success stores the new token and sends it to the server
 * as a resume event. A terminal failure calls onSessionExpired once. A retryable failure,
 * including any non-cancellation exception from the refresh, waits with growing backoff and tries
 * again, starting each attempt from the same previous token.
 */
package app.socket

import events.SocketEventType
import dataSource.socket.models.AccessTokenResumeData
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import kotlin.random.Random

/**
 * Refresh the access token in the background and re-emit
 * `AUTH_ACCESS_TOKEN_RESUME` on success.
 *
 * Retry policy:
 *  - [AccessTokenFlowResult.Success]     → emit RESUME, return.
 *  - [AccessTokenFlowResult.Terminal]    → log out / force re-auth once.
 *  - [AccessTokenFlowResult.Retryable]   → DO NOT log out. Wait with
 *    exponential backoff (honouring `retry-after` when present) and try
 *    again until the refresh either succeeds or turns terminal.
 */
internal suspend fun AuthenticationHandler.authRetryCoroutine() {
    var attempt = 0
    // Start with the token held in memory; fall back to the global
    // AccessTokenFlow only when nothing is held.
    var previousOrNull: String? = accessToken ?: AccessTokenFlow.flow.value
    // The loop ends only through the returns on Success or Terminal, or through a thrown
    // cancellation.
    while (true) {
        val result = try {
            onAccessTokenExpired(previousOrNull)
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so that cancelling the job stops the loop instead of being
            // turned into a retryable failure.
            throw cancel
        } catch (throwable: Throwable) {
            // A thrown refresh is treated as retryable, never as a logout signal.
            logSocketWarn("AuthenticationHandler: refresh threw: ${throwable.message}")
            AccessTokenFlowResult.Retryable("REFRESH_SOCKET_EXCEPTION")
        }
        when (result) {
            is AccessTokenFlowResult.Success -> {
                val newToken = result.token
                // The new token is stored before the RESUME event is emitted.
                accessToken = newToken
                emit(
                    SocketEventType.AUTH_ACCESS_TOKEN_RESUME,
                    Json { ignoreUnknownKeys = true }.encodeToString(
                        AccessTokenResumeData(accessToken = newToken),
                    ),
                )
                logSocketInfo(
                    "AuthenticationHandler: access token refreshed, " +
                        "RESUME emitted (${newToken.take(12)}…)",
                )
                return
            }
            is AccessTokenFlowResult.Terminal -> {
                logSocketError(
                    "AuthenticationHandler: terminal refresh failure " +
                        "code=${result.code}, status=${result.status} — logout",
                )
                onSessionExpired()
                return
            }
            is AccessTokenFlowResult.Retryable -> {
                // Backoff in seconds: 1, 2, 4, 8, 16, then 30; retry-after wins when longer.
                val backoffSeconds = when {
                    attempt <= 0 -> 1L
                    attempt == 1 -> 2L
                    attempt == 2 -> 4L
                    attempt == 3 -> 8L
                    attempt == 4 -> 16L
                    else -> 30L
                }
                // For example, on attempt 2 the backoff is 4 s; with retryAfter = 10 the base
                // becomes 10000 ms, the jitter range is 2000 ms, and the final delay falls between
                // 10000 and 12000 ms.
                val baseMs = maxOf(backoffSeconds, result.retryAfter ?: 0L) * 1000L
                // Up to 20% random jitter on top of the base delay.
                val jitterRange = (baseMs * 0.2).toLong()
                // nextLong(jitterRange + 1) returns a value from 0 up to and including
                // jitterRange.
                val jitter = if (jitterRange > 0L) Random.nextLong(jitterRange + 1L) else 0L
                val delayMs = baseMs + jitter
                logSocketWarn(
                    "AuthenticationHandler: retryable refresh failure " +
                        "code=${result.code}, status=${result.status}, " +
                        "retryAfter=${result.retryAfter} — NOT logging out; " +
                        "retrying in ${delayMs}ms",
                )
                delay(delayMs)
                // The attempt counter grows only after the wait, and from the sixth retry onward
                // the backoff stays at 30 s.
                attempt++
            }
        }
    }
}
