/*
 * Sends one anonymous-token POST through the shared Ktor client and turns every outcome into a
 * ResultState instead of throwing. A success status decodes the body into BaseDto of
 * AuthDto.AnonTokenResponse, a failure status goes through ErrorResponseParser, and thrown errors
 * are logged and mapped to fixed status codes. Any error result is then passed to ErrorReporter
 * before being returned.
 */
package service

import assetloader.ErrorReporter
import dto.response.AuthDto
import dto.response.BaseDto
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
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.SerializationException
import app.logging.Log2
import app.config.LogLevel2
import network.error.ErrorResponseParser

/**
 * The request goes to routeInlined; route is used only when reporting errors, and an empty method
 * turns reporting off.
 */
suspend inline fun BaseRemoteImpl.postAnonTokenRequest(
    method: String,
    route: String,
    routeInlined: String,
    headers: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<BaseDto<AuthDto.AnonTokenResponse>> = coroutineScope {
    val result: ResultState<BaseDto<AuthDto.AnonTokenResponse>> = try {
        httpClient
            .post {
                url(routeInlined)
                // The same value limits the whole request, the connect phase and socket
                // inactivity, so 10000 gives each of the three a 10-second cap.
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis = timeoutMillis
                }
                // Ktor's header and parameter builders skip null values, so null map entries add
                // nothing to the request.
                headers.forEach { (key, value) ->
                    header(key, value)
                }
                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }
                // A null body sends the POST with no payload rather than a serialized null.
                body?.let {
                    setBody(it)
                }
            }
            .let { response ->
                if (!response.status.isSuccess()) {
                    ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
                } else {
                    // Any failure while building the success result, whether decoding the body or
                    // parsing a non-numeric X-Total-Count with toInt, becomes an error that keeps
                    // the response's status code.
                    try {
                        val responseBody = response.body<BaseDto<AuthDto.AnonTokenResponse>>()
                        ResultState.Success(
                            data = responseBody,
                            code = response.status.value,
                            headerEntity = HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                        )
                    } catch (e: Exception) {
                        ResultState.Error(ErrorEntity.Error(statusCode = response.status.value))
                    }
                }
            }
    } catch (e: Throwable) {
        // A throwable with no message is logged as the text "null".
        val message = e.message.toString()
        // The severity is checked first, so nothing is logged when the configured minimum is above
        // Error.
        if (Log2.config.minSeverity <= LogLevel2.Error) {
            Log2.log(LogLevel2.Error, message)
        }
        // Transport failures get local status codes; client errors are parsed from the response
        val error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                statusCode = 900
            )
            is SerializationException -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                statusCode = 901
            )
            is IOException -> ErrorEntity.Error(
                message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                statusCode = 902
            )
            // Timeout exceptions are IOException subclasses, so their branch must stay above the
            // IOException branch to keep its own code. After these checks, only a
            // ClientRequestException reaches the else branch, and its response is parsed the same
            // way as a non-success status.
            !is ClientRequestException -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                statusCode = 903
            )
            else -> ErrorResponseParser.parseErrorResponse(e.response)
        }
        ResultState.Error(error)
    }
    // Only errors are reported, and only when method is non-empty; success results are returned as
    // they are.
    if (method.isNotEmpty() && result is ResultState.Error) {
        ErrorReporter.report(result, method, route)
    }
    result
}
