/*
 * Sends an HTTP DELETE through the receiver's httpClient and turns the outcome into a ResultState.
 * A 2xx response is read as the reified Response type, along with its status and an optional
 * total-count header. Other statuses go to ErrorResponseParser. Thrown exceptions are logged and
 * mapped to error codes 900 to 903, or parsed from their response. Finally, an error result is
 * passed to ErrorReporter together with the method name and route.
 */
package service

import co.touchlab.kermit.Logger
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
import assetloader.ErrorReporter
import network.error.ErrorResponseParser
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Inline with a reified type parameter so that response.body<Response>() can deserialize into the
 * caller's concrete type at run time.
 */
suspend inline fun <reified Response : Any> BaseRemoteImpl.deleteGroupInlined(
    route: String,
    timeoutMillis: Long,
    method: String = "",
    header: Map<String, String> = HashMap(),
    body: Any? = null,
    queryParameters: Map<String, Any> = HashMap<String, Any>()
): ResultState<Response> = try {
    val result: ResultState<Response> = httpClient.delete(urlString = route) {
        // One value sets all three limits, so an argument of 5000 caps the request, connect and
        // socket timeouts at 5000 ms each.
        timeout {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
        // Each map entry becomes one request header; with the default empty maps, no headers or
        // query parameters are added.
        header.forEach {
            header(it.key, it.value)
        }
        queryParameters.forEach {
            parameter(it.key, it.value)
        }
        // A null body means nothing is set as the request body.
        if (body != null) {
            setBody(body)
        }
    }.let { response ->
        if (response.status.isSuccess()) {
            try {
                val responseBody = response.body<Response>()

                // The count header is optional: when it is absent the count is null, and a
                // non-numeric value makes toInt throw, which the catch below turns into a
                // status-only error.
                ResultState.Success(
                    responseBody,
                    response.status.value,
                    headerEntity = HeaderEntity(
                        response.headers["X-Total-Count"]?.toInt()
                    )
                )
            } catch (serializationException: Exception) {
                // The body could not be read: report only the status code
                ResultState.Error(
                    error = ErrorEntity.Error(code = response.status.value)
                )
            }
        } else {
            // Non-2xx statuses are handled here without throwing; the parser builds the error
            // entity from the response itself.
            val errorEntity = ErrorResponseParser.parseErrorResponse(response)
            ResultState.Error(errorEntity)
        }
    }
    result
} catch (e: Throwable) {
    // Calling toString on a null message yields the text "null", so the logger always gets a
    // string.
    val errorMessage = e.message.toString()
    Logger.e(errorMessage)

    // Timeouts are tested before IOException because java.net.SocketTimeoutException is itself an
    // IOException and would otherwise fall into the 902 branch.
    val errorEntity = when (e) {
        is SocketTimeoutException, is ConnectTimeoutException -> {
            ErrorEntity.Error(
                errorMessage = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 900
            )
        }

        is SerializationException -> {
            ErrorEntity.Error(
                errorMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                code = 901
            )
        }

        is IOException -> {
            ErrorEntity.Error(
                errorMessage = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 902
            )
        }

        is ClientRequestException -> {
            // This exception carries the server response, so its error entity is parsed the same
            // way as in the non-success branch above.
            ErrorResponseParser.parseErrorResponse(e.response)
        }

        else -> {
            // Any throwable not matched above, including other runtime exceptions, gets code 903.
            ErrorEntity.Error(
                errorMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                code = 903
            )
        }
    }

    ResultState.Error(errorEntity)
}.also {
    // Failed calls are reported only when a method name is given
    if (method.isNotEmpty() && it is ResultState.Error)
        // Successful results, and calls made with the default empty method name, skip reporting
        // entirely.
        ErrorReporter.report(it, method, route)
}
