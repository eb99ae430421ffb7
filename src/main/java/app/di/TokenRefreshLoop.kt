/*
 * Supplies new bearer tokens for the Ktor Auth refresh. It picks which tokens to refresh with,
 * runs a RefreshAttempt through TokenRefreshCoordinator, and keeps retrying until a result is
 * final. Success becomes new BearerTokens, and a terminal failure returns null. A retryable
 * failure waits with growing backoff and then tries again with the same tokens, with no limit on
 * attempts. Cancelling the calling coroutine during delay ends the loop.
 */
package app.di

import app.token.AuthFlows
import app.token.RetryableFailure
import app.token.Success
import app.token.TerminalFailure
import app.token.TokenRefreshCoordinator
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import kotlinx.coroutines.delay
import app.logging.Log2 as Log
import kotlin.random.Random

internal class TokenRefreshLoop(
    private val onTokensRefreshed: CallbackDispatcher
) : suspend (RefreshTokensParams) -> BearerTokens? {
    override suspend fun invoke(params: RefreshTokensParams): BearerTokens? {
        // Tokens the plugin held are preferred, with AuthFlows as the fallback. Blank values count
        // as absent, so the access token may end up null.
        val accessToken = params.oldTokens
            ?.accessToken
            ?.takeUnless(String::isBlank)
            ?: AuthFlows.accessToken.value?.takeUnless(String::isBlank)
        // Without a usable refresh token there is nothing to send, so no request is made and null
        // is returned.
        val refreshToken = params.oldTokens
            ?.refreshToken
            ?.takeUnless(String::isBlank)
            ?: AuthFlows.refreshToken.value?.takeUnless(String::isBlank)
            ?: return null

        var attempt = 0
        // Each try builds a fresh RefreshAttempt with the same params and callback.
        var currentResult = TokenRefreshCoordinator.refreshAccessToken(
            triggerToken = refreshToken,
            failedAccessToken = accessToken,
            refresh = RefreshAttempt(
                params = params,
                onTokensRefreshed = onTokensRefreshed
            )
        )
        // Only the retryable branch repeats; success and terminal failure both return.
        while (true) {
            when (val result = currentResult) {
                is Success -> {
                    Log.i { "HttpClient: refresh succeeded" }
                    return BearerTokens(accessToken = result.accessToken, refreshToken = result.refreshToken)
                }

                is TerminalFailure -> {
                    Log.e { "HttpClient: terminal refresh failure code=${result.code}, status=${result.httpStatus}" }
                    return null
                }

                is RetryableFailure -> {
                    // Exponential backoff by attempt, capped at 30 s, but never shorter than the retry-after.
                    val baseDelaySeconds = when (attempt) {
                        0 -> 1L
                        1 -> 2L
                        2 -> 4L
                        3 -> 8L
                        4 -> 16L
                        else -> 30L
                    }
                    // For example, attempt 2 gives 4 s; with a retry-after of 10 the delay is 10
                    // s, the jitter is up to 2000 ms, and the total falls between 10000 and 12000
                    // ms.
                    val retryAfterSeconds = result.retryAfterSeconds ?: 0L
                    val delaySeconds = maxOf(baseDelaySeconds, retryAfterSeconds)
                    val delayMs = delaySeconds * 1000L
                    // Add up to 20% random jitter.
                    val jitterMs = (delayMs * 0.2).toLong().takeIf { it > 0L }?.let { Random.nextLong(it + 1) } ?: 0L
                    val totalDelayMs = delayMs + jitterMs
                    Log.w {
                        "HttpClient: retryable refresh failure code=${result.code}, status=${result.httpStatus}, retryAfter=${result.retryAfterSeconds}; NOT logging out, retrying in ${totalDelayMs}ms"
                    }
                    delay(totalDelayMs)
                    // The attempt count keeps rising, but from attempt 5 onward the base delay
                    // stays at 30 s.
                    attempt += 1
                    currentResult = TokenRefreshCoordinator.refreshAccessToken(
                        triggerToken = refreshToken,
                        failedAccessToken = accessToken,
                        refresh = RefreshAttempt(
                            params = params,
                            onTokensRefreshed = onTokensRefreshed
                        )
                    )
                }
            }
        }
    }
}
