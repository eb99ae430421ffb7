/*
 * Refreshes the access token in a loop until it either succeeds or fails terminally. A success
 * caches the new token, emits an AUTH_ACCESS_TOKEN_RESUME event with it as JSON, and stops. A
 * terminal failure calls the owner's logout and stops. A retryable failure, or any thrown
 * exception except cancellation, waits with backoff and tries again.
 */
package app.messaging

import app.token.RefreshResult
import app.auth.fallbackAccessToken
import events.SocketEventType
import co.touchlab.kermit.Logger
import dataSource.socket.models.AccessTokenResumeData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.random.Random

/**
 * Refreshes the access token, retrying retryable failures with backoff.
 */
internal class AuthRefreshCoroutine(private val owner: AuthenticationHandler) {

    suspend fun run() {
        // Counts the retryable failures so far and picks the base backoff step.
        var attempt = 0
        // Prefer the cached access token; otherwise use the fallback token.
        var token: String = owner.cachedAccessToken ?: fallbackAccessToken
        while (true) {
            val result = try {
                owner.requestTokenRefresh(token)
            } catch (cancelled: CancellationException) {
                // Rethrows cancellation so that cancelling the coroutine ends the loop instead of
                // being turned into another retry.
                throw cancelled
            } catch (throwable: Throwable) {
                val message = "AuthenticationHandler: refresh threw: ${throwable.message}"
                Logger.w(message)
                // Any other exception is treated as a retryable failure, so a socket error leads
                // to backoff rather than logout.
                RefreshResult.RetryableFailure(code = "REFRESH_SOCKET_EXCEPTION")
            }
            when (result) {
                is RefreshResult.Success -> {
                    // Cache the access token for later RESUMEs.
                    owner.cachedAccessToken = result.accessToken
                    owner.emit(
                        SocketEventType.AUTH_ACCESS_TOKEN_RESUME,
                        Json { ignoreUnknownKeys = true }.encodeToString(AccessTokenResumeData(result.accessToken))
                    )
                    // Only the first 12 characters of the token go into the log.
                    val message =
                        "AuthenticationHandler: access token refreshed, RESUME emitted (${result.accessToken.take(
                            12
                        )}…)"
                    Logger.i(message)
                    break
                }

                is RefreshResult.TerminalFailure -> {
                    val message =
                        "AuthenticationHandler: terminal refresh failure code=${result.code}, " +
                                "status=${result.httpStatus} — logout"
                    Logger.e(message)
                    // Logs out with no further attempts.
                    owner.onLogout()
                    break
                }

                is RefreshResult.RetryableFailure -> {
                    // The base doubles from 1 s to 16 s over attempts 0 to 4, then stays at 30 s.
                    val baseBackoffSeconds = when {
                        attempt <= 0 -> 1L
                        attempt == 1 -> 2L
                        attempt == 2 -> 4L
                        attempt == 3 -> 8L
                        attempt == 4 -> 16L
                        else -> 30L
                    }
                    // A server retry-after longer than the base wins. For example, on attempt 2
                    // with retryAfter 10, the floor is max(4, 10) × 1000 = 10000 ms.
                    val floor = maxOf(baseBackoffSeconds, result.retryAfterSeconds ?: 0L) * 1000L
                    val jitter = (floor * 0.2).toLong()
                    // Adds a random 0 to 20% on top, so the example waits 10000 to 12000 ms.
                    val jitterDelta = if (jitter <= 0L) 0L else Random.nextLong(jitter + 1)
                    val delayMs = floor + jitterDelta
                    val message =
                        "AuthenticationHandler: retryable refresh failure code=${result.code}, " +
                                "status=${result.httpStatus}, retryAfter=${result.retryAfterSeconds} — " +
                                "NOT logging out; retrying in ${delayMs}ms"
                    Logger.w(message)
                    delay(delayMs)
                    // The counter goes up only after the wait, so the first retry uses the 1 s
                    // base.
                    attempt++
                    continue
                }
            }
        }
    }
}
