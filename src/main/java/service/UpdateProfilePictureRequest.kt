/*
 * Sends a PUT request and turns every outcome into a ResultState<Unit>, using the httpClient of
 * the BaseRemoteImpl it extends. The request goes to routeTemplate with the given headers, query
 * parameters, optional body and one timeout value applied to the request, connect and socket
 * phases. A success status becomes Success with the status code and the optional X-Total-Count
 * header. An error status is decoded by ErrorResponseParser, and a thrown exception is logged and
 * mapped to a fixed coded error. Any Error from these paths is then reported when a request type
 * is given.
 */
package service

import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import assetloader.ErrorReporter

internal suspend fun BaseRemoteImpl.updateProfilePictureRequest(
    type: String,
    route: String,
    routeTemplate: String,
    headers: Map<String, String>,
    queryParams: Map<String, String?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<Unit> {
    val result: ResultState<Unit> = try {
        val client = httpClient
        val requestBuilder = HttpRequestBuilder().apply {
            // The URL comes from routeTemplate; route is used only when reporting an error.
            url(routeTemplate)
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            headers.forEach { header(it.key, it.value) }
            // Ktor's parameter skips null values, so query entries mapped to null are left out of
            // the URL.
            queryParams.forEach { parameter(it.key, it.value) }
            this.method = io.ktor.http.HttpMethod.Put
            // With a null body no content is set, so the PUT is sent without a body.
            if (null != body) {
                if (body is OutgoingContent) {
                    setBody(body)
                } else {
                    when (body) {
                        else -> setBody(body)
                    }
                }
            }
        }
        val response = HttpStatement(requestBuilder, client).execute()
        // Only 2xx statuses count as success; every other status is handled by the parser below.
        if (response.status.isSuccess()) {
            try {
                // The total count is null when the header is absent; for example, a header value
                // of "42" gives 42.
                ResultState.Success(
                    response.call.bodyNullable(io.ktor.util.reflect.typeInfo<Unit>()) as Unit,
                    response.status.value,
                    HeaderEntity(response.headers["X-Total-Count"]?.let { it.toInt() })
                )
            } catch (e: Exception) {
                // A body read failure or a non-integer X-Total-Count turns a success status into
                // an Error that still carries the HTTP status code.
                ResultState.Error(ErrorEntity.Error(code = response.status.value))
            }
        } else {
            ResultState.Error(
                ErrorResponseParser.parseErrorResponse(response)
            )
        }

    } catch (e: Throwable) {
        // When the exception has no message this becomes the text "null".
        val errorMessage = e.message.toString()
        // The message is logged only when the configured minimum level lets Error entries through.
        if (Log.config.minLevel <= LogLevel.Error) {
            Log.log(LogLevel.Error, errorMessage)
        }
        // Timeouts are matched before the general IOException branch because
        // SocketTimeoutException is an IOException; otherwise they would get code 902 instead of
        // 900.
        val errorEntity = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 900
            )

            is SerializationException -> {
                ErrorEntity.Error(
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    code = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    code = 902
                )
            }

            is ClientRequestException -> {
                // The server's error body is decoded the same way as for a non-success status.
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> {
                ErrorEntity.Error(
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    code = 903
                )
            }
        }
        ResultState.Error(errorEntity)
    }

    // Failed calls are reported only when a request type is given
    if (type.isNotEmpty() && result is ResultState.Error) {
        // Reporting runs after mapping, so Errors from a status code and from an exception are
        // both reported, with route rather than routeTemplate.
        ErrorReporter.report(result, type, route)
    }
    return result
}
