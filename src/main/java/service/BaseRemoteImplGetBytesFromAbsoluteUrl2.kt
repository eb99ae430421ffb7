/*
 * Downloads a whole response body as bytes from a ready-made URL as an extension of
 * BaseRemoteImpl, using its shared HTTP client. A 2xx status becomes a Success, and a non-2xx
 * status goes to reportPresignedFailure. Thrown errors are logged, mapped to an ErrorEntity and
 * also passed to reportPresignedFailure, so both failure routes end in the same call.
 */
package service

import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Performs an HTTP GET against a fully-composed, pre-signed URL and returns the raw bytes.
 *
 * Request and socket timeouts use [timeoutMillis]; the connect timeout is fixed at 15 seconds.
 * Any failure other than cancellation is logged and reported through [BaseRemoteImpl.reportPresignedFailure].
 */
suspend fun BaseRemoteImpl.getBytesFromAbsoluteUrl(
    absoluteUrl: String,
    timeoutMillis: Long
): ResultState<ByteArray, ErrorEntity> {
    // Both failure routes pass this verb to reportPresignedFailure.
    val httpMethodVerb = "GET"
    return try {
        val response = getHttpClient().prepareRequest {
            url(absoluteUrl)
            // With timeoutMillis = 30000, the whole request and any idle gap on the socket each
            // get 30 seconds, while connecting alone is cut off at 15 seconds.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = 15_000L
                socketTimeoutMillis = timeoutMillis
            }
            method = HttpMethod.Get
        }.execute()

        // A non-2xx response is not thrown by this check, so it takes the else branch and is not
        // logged.
        if (response.status.isSuccess()) {
            // The body is read only for a 2xx status, and the numeric status, such as 200, travels
            // with the bytes.
            ResultState.Success(response.body<ByteArray>(), response.status.value)
        } else {
            reportPresignedFailure(httpMethodVerb, response.status.value)
        }
    } catch (e: CancellationException) {
        // Without this rethrow, the Throwable catch below would turn coroutine cancellation into
        // an ordinary failure result.
        throw e
    } catch (e: Throwable) {
        Log.e(message = "Presigned GET failed: ${e.message}")

        // SocketTimeoutException is an IOException, so the timeout branch must come before the
        // IOException branch, or timeouts would get 902 instead of 900.
        val errorEntity = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException -> ErrorEntity.Error(
                message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                responseCode = 900
            )

            is SerializationException -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                responseCode = 901
            )

            is IOException -> ErrorEntity.Error(
                message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                responseCode = 902
            )

            is io.ktor.client.plugins.ClientRequestException -> {
                // This exception carries the server response, which the parser turns into the
                // ErrorEntity whose responseCode is reported below.
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                responseCode = 903
            )
        }

        // The catch is the value of the try expression, so this call's result is what the caller
        // receives for every thrown failure.
        reportPresignedFailure(httpMethodVerb, errorEntity.responseCode)
    }
}
