/*
 * Sends an HTTP DELETE through the receiver's httpClient and turns the outcome into a
 * ResultState<Unit>. One timeout value is used for the request, connect and socket phases. A 2xx
 * response becomes Success, carrying the status code and an optional total count read from the
 * X-Total-Count header. A non-2xx response is handed to ErrorResponseParser. Thrown failures are
 * logged through Kermit and mapped by type to errors with status codes 900 to 903, or parsed from
 * the attached response for ClientRequestException.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every Throwable except cancellation becomes a ResultState.Error instead of propagating.
 * Errors are reported only when endpoint is non-empty.
 */
internal suspend fun BaseRemoteImpl.cancelUploadDelete(
    endpoint: String,
    baseUrl: String,
    url: String,
    headers: Map<String, Any?>,
    parameters: Map<String, Any?>,
    requestBody: Any?,
    timeoutMillis: Long
): ResultState<Unit> = try {
    val response = httpClient.delete(url) {
        timeout {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
        headers.forEach { (k, v) -> header(k, v) }
        parameters.forEach { (k, v) -> parameter(k, v) }
        // The body is set only when one is given, so a null requestBody sends a DELETE with no
        // payload.
        requestBody?.let { setBody(it) }
    }

    if (response.status.isSuccess()) {
        try {
            val body = response.body<Unit>()
            // A non-numeric X-Total-Count makes toInt throw, which the catch below turns into an
            // Error carrying only the status code, even though the request succeeded.
            val headersEntity = HeaderEntity(
                response.headers["X-Total-Count"]?.toInt()
            )
            ResultState.Success(body, response.status.value, headersEntity)
        } catch (e: Exception) {
            ResultState.Error(
                ErrorEntity.Error(
                    statusCode = response.status.value
                )
            )
        }
    } else {
        // Non-2xx responses that arrive without an exception are decoded by the shared parser.
        ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
    }
} catch (e: Throwable) {
    // Rethrowing keeps coroutine cancellation working; without it a cancelled call would be
    // swallowed into an Error and reported.
    if (e is CancellationException) throw e
    // With no message, toString on the null gives the text "null", so the log call always receives
    // a string.
    val message = e.message.toString()
    val logger = Logger
    val severity = Severity.Error
    // Only log when the configured minimum severity allows errors
    if (logger.config.minSeverity.compareTo(severity) <= 0) {
        logger.processLog(severity, logger.tag, null, message)
    }
    // The timeout branch must come before the IOException branch because SocketTimeoutException is
    // a subclass of IOException and would otherwise get 902.
    val error = when (e) {
        is SocketTimeoutException, is ConnectTimeoutException ->
            ErrorEntity.Error("\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", statusCode = 900)
        is SerializationException ->
            ErrorEntity.Error("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", statusCode = 901)
        is IOException ->
            ErrorEntity.Error("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", statusCode = 902)
        // Anything left that is not a ClientRequestException gets 903. A ClientRequestException
        // keeps the server's error details by parsing its response.
        !is ClientRequestException ->
            ErrorEntity.Error("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", statusCode = 903)
        else -> ErrorResponseParser.parseErrorResponse(e.response)
    }
    ResultState.Error(error)
}.also { result ->
    if (endpoint.isNotEmpty()) {
        (result as? ResultState.Error)?.let {
            ErrorReporter.reportError(it, endpoint, baseUrl)
        }
    }
}
