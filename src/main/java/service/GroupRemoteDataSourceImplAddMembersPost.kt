/*
 * Sends one POST through the base remote's httpClient, using the caller's URL, headers, query
 * parameters, optional body and a single timeout, and turns the outcome into a ResultState<Unit>.
 * A success status gives Success with the status code and any X-Total-Count header. Other statuses
 * are parsed by ErrorResponseParser. Thrown exceptions are logged and mapped to fixed-message
 * errors with statuses 900 to 903, except cancellation, which is rethrown. Every Error result then
 * goes to ErrorReporter, but only when method is non-empty.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

suspend fun BaseRemoteImpl.addMembersPost(
    route: String,
    method: String,
    endpoint: String,
    header: Map<String, String>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<Unit> {
    return try {
        val response = httpClient.post {
            url(route)
            // One value sets all three limits, so a 5000 ms argument caps the whole request, the
            // connect phase and each socket wait at 5000 ms each.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
            // A null body skips setBody entirely, so the request goes out without content.
            body?.let {
                setBody(it)
            }
        }

        // isSuccess covers the 2xx range, so a 3xx or 4xx response that reaches here takes the
        // parser branch.
        if (response.status.isSuccess()) {
            try {
                // A missing X-Total-Count gives a null count, but a non-numeric value makes toInt
                // throw, which lands in the catch below.
                ResultState.Success(
                    response.body<Unit>(),
                    responseCode = response.status.value,
                    header = HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                )
            } catch (_: Exception) {
                // Here the failure comes from reading the body or header, not from the server, so
                // only the status code is kept.
                ResultState.Error(
                    ErrorEntity.Error(
                        status = response.status.value
                    )
                )
            }
        } else ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation working instead of reporting it as an ordinary
        // error.
        if (e is CancellationException) throw e
        // A null message becomes the text "null" rather than failing.
        val errorMessage = e.message.toString()
        Log.e(errorMessage)
        ResultState.Error(
            when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    // This branch must stay above the IOException branch, because
                    // SocketTimeoutException is an IOException and would otherwise get status 902.
                    ErrorEntity.Error(
                        message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                        status = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        status = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                        status = 902
                    )
                }

                is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
                else -> ErrorEntity.Error(
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    status = 903
                )
            }
        )
    }.also {
        // Success results are never reported, and an empty method turns off reporting even for
        // errors.
        if (method.isNotEmpty() && it is ResultState.Error) {
            ErrorReporter.reportError(it, method, endpoint)
        }
    }
}
