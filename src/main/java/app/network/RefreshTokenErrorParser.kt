package app.network

import app.token.RefreshResult
import app.token.RetryableFailure
import app.token.TerminalFailure
import dto.response.RefreshTokenErrorEnvelope
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json

private val refreshErrorJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/**
 * Turns a failed refresh response into its outcome: terminal when the server marks the error
 * terminal or answers 401/403 (the refresh token is no longer accepted), otherwise retryable,
 * with the Retry-After seconds when given.
 */
suspend fun HttpResponse.parseRefreshTokenError(): RefreshResult {
    val status = status.value
    val error = try {
        refreshErrorJson.decodeFromString<RefreshTokenErrorEnvelope>(bodyAsText()).error
    } catch (e: Exception) {
        null
    }
    return if (error?.terminal == true || status == 401 || status == 403) {
        TerminalFailure(error?.code, status)
    } else {
        RetryableFailure(error?.code, status, headers[HttpHeaders.RetryAfter]?.trim()?.toLongOrNull())
    }
}
