/*
 * Runs a caller-supplied request block against BaseRemoteImpl's Ktor client and converts the
 * response or any thrown exception into a ResultState typed by the caller. Because execute is
 * inline with a reified T, the body is deserialized as the type chosen at each call site. A 2xx
 * response is decoded into Success. A non-2xx response and a ClientRequestException both go
 * through ErrorResponseParser.parseError, and other exceptions map to fixed codes 900 to 903. When
 * method is non-empty, the final result is passed to ErrorReporter with the method and route.
 */
package service

import assetloader.ErrorReporter
import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException

/**
 * Coroutine worker for [BaseRemoteImpl.safeApiCall]: awaits the caller-provided [apiCall] using
 * the impl's Ktor client, mapping the response/exceptions into a [ResultState] and reporting
 * the result via [ErrorReporter].
 */
class SafeApiCallCoroutine(
    val apiCall: suspend HttpClient.() -> HttpResponse,
    val impl: BaseRemoteImpl,
    val method: String,
    val route: String,
) {

    /**
     * As a public inline function it relies on apiCall, impl, method and route being public;
     * making them private would not compile.
     */
    suspend inline fun <reified T> execute(): ResultState<T> {
        val result: ResultState<T> = try {
            // The block runs with impl.httpClient as its receiver, so it builds and sends the
            // request itself and only hands back the response.
            val response = apiCall(impl.httpClient)
            if (response.status.isSuccess()) {
                // A body that cannot be read as T does not throw out of execute; it becomes an
                // Error carrying only the status code, so a 200 with unexpected JSON yields Error
                // with responseCode 200.
                try {
                    val body = response.body<T>()
                    ResultState.Success(body, response.status.value)
                } catch (e: Exception) {
                    ResultState.Error(
                        ErrorEntity.Error(
                            responseCode = response.status.value
                        )
                    )
                }
            } else {
                // Non-2xx responses are turned into an ErrorEntity by parsing the response.
                val error = ErrorResponseParser.parseError(response)
                ResultState.Error(error)
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of becoming an
            // error result.
            if (e is CancellationException) throw e
            Logger.e(e.message.toString())
            // The timeout branch precedes IOException because SocketTimeoutException is an
            // IOException; reordering would give timeouts code 902.
            val error = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                    "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    responseCode = 900,
                )
                is SerializationException -> ErrorEntity.Error(
                    "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 901,
                )
                is IOException -> ErrorEntity.Error(
                    "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    responseCode = 902,
                )
                is ClientRequestException -> ErrorResponseParser.parseError(e.response)
                else -> ErrorEntity.Error(
                    "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 903,
                )
            }
            ResultState.Error(error)
        }

        // Report the result for this route via ErrorReporter
        if (method.isNotEmpty()) {
            // The whole result is passed, success or error alike, while an empty method skips
            // reporting entirely.
            ErrorReporter.reportRouteFailure(result, method, route)
        }
        return result
    }
}
