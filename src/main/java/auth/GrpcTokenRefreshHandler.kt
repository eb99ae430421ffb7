/*
 * Gets fresh tokens for gRPC calls by sending refreshes through the shared TokenRefresher
 * coordinator, and wraps that in a retry loop. refreshWithRetry calls refreshToken repeatedly and
 * waits with growing backoff after each retryable failure. It returns only on RefreshSuccess or
 * TerminalRefreshFailure. The refresh token is read from AccessTokenFlow on every attempt, so a
 * token updated between attempts is picked up.
 */
package auth

import co.touchlab.kermit.Logger
import kotlinx.coroutines.delay
import app.token.AuthFlows as AccessTokenFlow
import app.token.RefreshResult as RefreshOutcome
import app.token.Success as RefreshSuccess
import app.token.RetryableFailure as RetryableRefreshFailure
import app.token.TerminalFailure as TerminalRefreshFailure
import app.token.TokenRefreshCoordinator
import useCase.AuthUseCase
import java.util.concurrent.CancellationException
import kotlin.random.Random

internal class GrpcTokenRefreshHandler(
    private val authUseCase: AuthUseCase,
) {

    /**
     * Routes a gRPC-initiated refresh through [TokenRefreshCoordinator], keyed by the
     * refresh token string.
     */
    suspend fun refreshToken(accessToken: String?): RefreshOutcome {
        // A null or blank refresh token ends at once as terminal, without reaching the coordinator
        // or the use case.
        val refreshToken = AccessTokenFlow.refreshToken.value?.takeIf { it.isNotBlank() }
        if (refreshToken == null) {
            Logger.w("GrpcTokenRefreshHandler: refresh requested but no refresh token exists")
            return TerminalRefreshFailure(null, null)
        }
        return TokenRefreshCoordinator.refreshAccessToken(
            refreshToken,
            accessToken,
        ) { token -> authUseCase.refreshToken(token) }
    }

    /**
     * Retries retryable refresh failures with exponential backoff plus up to 20% jitter,
     * waiting at least the failure's retry-after, and returns on success or on a
     * [TerminalRefreshFailure].
     */
    suspend fun refreshWithRetry(accessToken: String?): RefreshOutcome {
        // Counts retryable failures and picks the backoff step; it is never reset inside the loop.
        var attempt = 0
        while (true) {
            val outcome = try {
                refreshToken(accessToken)
            } catch (e: CancellationException) {
                throw e
            } catch (e: kotlin.Throwable) {
                Logger.w("GrpcTokenRefreshHandler: refresh threw: " + e .message)
                    // A thrown exception is treated as transient
                    // — retry, don't log out.
                    RetryableRefreshFailure("REFRESH_GRPC_EXCEPTION")
                }

            // Only success or a terminal failure leaves the loop; retryable failures repeat with
            // no attempt limit.
            when (outcome) {
                is RefreshSuccess -> {
                    Logger.i("GrpcTokenRefreshHandler: refresh succeeded")
                    return outcome
                }

                is TerminalRefreshFailure -> {
                    Logger.e("GrpcTokenRefreshHandler: terminal refresh failure"
                     + " code=${outcome.code}, status=${outcome.httpStatus}")
                    return outcome
                }

                is RetryableRefreshFailure -> {
                    // Doubles from 1 s at attempt 0 to 16 s at attempt 4, then stays at 30 s.
                    val backoffSeconds = when {
                        attempt <= 0 -> 1L
                        attempt == 1 -> 2L
                        attempt == 2 -> 4L
                        attempt == 3 -> 8L
                        attempt == 4 -> 16L
                        else -> 30L
                    }
                    // retryAfter is taken in seconds and wins when it is larger. Attempt 2 gives 4
                    // s, but with retryAfter 10 the base becomes 10000 ms.
                    val backoffMs = maxOf(backoffSeconds, outcome.retryAfterSeconds ?: 0L) * 1000L
                    val jitterBound = (backoffMs * 0.2).toLong()
                    // For a 4000 ms base the bound is 800, so nextLong(801) adds 0 to 800 ms and
                    // the wait falls between 4000 and 4800 ms.
                    val jitter = if (jitterBound > 0L) Random.nextLong(jitterBound + 1L) else 0L
                    val delayMs = backoffMs + jitter

                    Logger.w("GrpcTokenRefreshHandler: retryable refresh" +
                            " failure code=${outcome.code}, status=${outcome.httpStatus}," +
                            " retryAfter=${outcome.retryAfterSeconds}" +
                            " — NOT logging out; retrying in $delayMs" + "ms")
                                // Suspends without blocking a thread and throws if the coroutine
                                // is cancelled while waiting.
                                delay(delayMs)

                    attempt += 1
                }
            }
        }
    }


}
