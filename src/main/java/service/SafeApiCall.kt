/*
 * Sends a POST through the receiver's httpClient and turns every outcome into a ResultState
 * instead of throwing. A 2xx response whose body reads as T becomes Success. Other statuses and
 * thrown exceptions become ResultState.Error. When method is non-empty, the result is passed with
 * method and route to LanguageTag before being returned.
 */
package service

import app.telemetry.NetworkMonitor
import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException

/**
 * Being inline with a reified T lets response.body<T>() read the body as the caller's concrete
 * type at each call site.
 */
suspend inline fun <reified T> BaseRemoteImpl.post(
    method: String,
    route: String,
    header: Map<String, String>,
    queryParameters: Map<String, String>,
    body: Any?,
    timeoutMillis: Long
): ResultState<T> {
    val result: ResultState<T> = try {
        val response = httpClient.post(route) {
            // Set Timeout
            timeout {
                // One value drives all three timeouts, so timeoutMillis = 5000 limits the whole
                // request, connection setup and socket inactivity to 5000 ms each.
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
            // A null body sends no payload at all.
            if (body != null) {
                setBody(body)
            }
        }
        // isSuccess covers 200 to 299, so a 404, for example, takes the error branch and its body
        // is read as ErrorEntity.Error.
        if (!response.status.isSuccess()) {
            ResultState.Error(response.errorResponse<ErrorEntity.Error>())
        } else {
            // This inner try means a 2xx body that cannot be read as T gives an error carrying the
            // status code, such as 200, and does not reach the outer catch.
            try {
                ResultState.Success(response.body<T>())
            } catch (e: Exception) {
                // The body could not be read as T; report the HTTP status code
                ResultState.Error(ErrorEntity.Error(code = response.status.value))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger.e(e.message.toString())
        // Timeouts are matched before IOException because SocketTimeoutException is an IOException
        // and would otherwise get code 902. Codes 900 to 903 separate timeout, serialization,
        // other I/O and any other failure.
        val error = when (e) {
            is HttpRequestTimeoutException,
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 900)

            is SerializationException -> ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                code = 901)

            is IOException -> ErrorEntity.Error(message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 902)

            is ClientRequestException -> e.response.errorResponse<ErrorEntity.Error>()

            else -> {
                ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    code = 903)
            }
        }
        ResultState.Error(error)
    }

    // An empty method skips the LanguageTag call and returns the result as it is.
    if (method.isNotEmpty()) {
        val retryableStatusCodes = NetworkMonitor.retryableStatusCodes
        result.LanguageTag(method, route)
    }

    return result
}
