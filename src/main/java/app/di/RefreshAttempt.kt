/*
 * Performs one token-refresh request and turns its outcome into a RefreshResult. It posts the
 * refresh token as JSON and then checks the status, body and token pair in that order. Only a
 * complete, non-blank pair updates AuthFlows and is passed to onTokensRefreshed, which yields
 * Success. Every other outcome returns a failure result instead of throwing, except cancellation,
 * which is rethrown.
 */
package app.di

import app.token.AuthFlows
import app.token.RefreshResult
import app.token.RetryableFailure
import app.token.Success
import dto.request.AuthRequest
import dto.response.AuthDto
import dto.response.BaseDto
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import app.network.parseRefreshTokenError
import app.logging.Log2 as Log
import java.util.concurrent.CancellationException

internal class RefreshAttempt(
    private val params: RefreshTokensParams,
    private val onTokensRefreshed: CallbackDispatcher
) : suspend (String) -> RefreshResult {
    override suspend fun invoke(refreshToken: String): RefreshResult {
        return try {
            val tokenResponse = params.client.post("auth/v1/token/refresh") {
                // Marks this as the refresh call itself, so the Auth plugin does not start another
                // refresh from this request's response.
                with(params) { markAsRefreshTokenRequest() }
                contentType(ContentType.Application.Json)
                setBody(AuthRequest.RefreshTokenBody(refreshToken))
            }
            // On a non-2xx status, the parsed refresh error is returned and the stored tokens are
            // not touched.
            if (!tokenResponse.status.isSuccess()) {
                return tokenResponse.parseRefreshTokenError().also {
                    Log.w { "HttpClient: refresh failed status=${tokenResponse.status.value}, result=$it" }
                }
            }

            val refreshDto = try {
                tokenResponse.body<BaseDto<AuthDto.RefreshTokenResponse>>().data
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (ex: Exception) {
                Log.e { "HttpClient: refresh success body parse failed: ${ex.message}" }
                return RetryableFailure(code = "INVALID_REFRESH_SUCCESS_RESPONSE", httpStatus = tokenResponse.status.value)
            }

            // A null data payload, or either token being null or blank, leads to the
            // incomplete-pair failure, which still carries the 2xx status.
            val newAccessToken = refreshDto?.accessToken?.takeUnless { it.isBlank() }
            val newRefreshToken = refreshDto?.refreshToken?.takeUnless { it.isBlank() }
            if (newAccessToken == null || newRefreshToken == null) {
                Log.e { "HttpClient: refresh returned 200 but token pair is incomplete" }
                return RetryableFailure(code = "INCOMPLETE_REFRESH_TOKEN_PAIR", httpStatus = tokenResponse.status.value)
            }

            // The shared flows are set before the callback runs, and the callback receives the
            // pair in access, refresh order.
            AuthFlows.mutableAccessToken.value = newAccessToken
            AuthFlows.mutableRefreshToken.value = newRefreshToken
            onTokensRefreshed(newAccessToken, newRefreshToken)
            Success(accessToken = newAccessToken, refreshToken = newRefreshToken)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ex: Exception) {
            // Any other exception from sending or reading the request becomes a retryable network
            // failure with no HTTP status.
            Log.w { "HttpClient: refresh transport failure: ${ex.message}" }
            RetryableFailure(code = "REFRESH_NETWORK_FAILURE")
        }
    }
}
