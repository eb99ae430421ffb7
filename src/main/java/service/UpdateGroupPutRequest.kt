/*
 * Sends a PUT with the given headers, query parameters, optional body and per-request timeout, and
 * returns the outcome as a ResultState<Unit> instead of throwing. A success status yields Success
 * with the status code and the X-Total-Count header. A failed status is parsed by
 * ErrorResponseParser. Thrown errors are logged and mapped to codes 900 to 903 or to a parsed
 * client error. Any Error result is handed to ErrorReporter when method is non-empty.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import assetloader.ErrorReporter
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

/**
 * Sends a PUT request to [routeInlined] and wraps the outcome in a [ResultState].
 * Errors are reported with [method] and [route] when [method] is not empty.
 */
suspend fun BaseRemoteImpl.updateGroupPutRequest(
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<Unit> {
    return try {
        val response: HttpResponse = httpClient.put(routeInlined) {
            timeout { requestTimeoutMillis = timeoutMillis }
            // Ktor's header and parameter helpers skip null values, so map entries with a null
            // value are not sent.
            header.forEach { (key, value) -> this.header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
            // A null body sends the request without content.
            body?.let {
                if (it is OutgoingContent) setBody(it)
                else setBody(it)
            }
        }
        // A failed status that returns without throwing is turned into an error entity read from
        // the response body.
        if (!response.status.isSuccess()) {
            ResultState.Error<Unit>(
                ErrorResponseParser.parseErrorResponse(response)
            )
        } else {
            try {
                val headerResult = response
                // If reading the body fails, or toInt throws on a non-numeric X-Total-Count, the
                // inner catch returns an Error that carries only the status code; for example, a
                // 200 response with the header set to "abc" yields Error with code 200.
                val tResponse = headerResult.body<Unit>()
                ResultState.Success(
                    data = tResponse,
                    code = headerResult.status.value,
                    header = HeaderEntity(
                        totalCount = headerResult.headers["X-Total-Count"]?.toInt()
                    )
                )
            } catch (ex: Exception) {
                ResultState.Error<Unit>(
                    ErrorEntity.Error(
                        code = response.status.value,
                    )
                )
            }
        }
    } catch (e: Throwable) {
        // A null message turns into the text "null".
        val msg = e.message.toString()
        // The error is logged only when the configured minimum level allows Error.
        if (Log.config.minLevel <= LogLevel.Error) {
            Log.log(LogLevel.Error, msg)
        }
        ResultState.Error<Unit>(
            when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    // Socket and connect timeouts map to code 900.
                    ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        code = 900
                    )
                }
                is SerializationException -> {
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901
                    )
                }
                is IOException -> {
                    // This branch comes after the timeout branch because SocketTimeoutException is
                    // also an IOException; swapping them would give timeouts code 902.
                    ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        code = 902
                    )
                }
                is ClientRequestException -> {
                    // A client error thrown for a 4xx status is parsed from the response it
                    // carries. Any other throwable falls through to code 903.
                    ErrorResponseParser.parseErrorResponse(e.response)
                }
                else -> ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 903
                )
            }
        )
    }.also {
        // The check covers Error results from every path above, whether returned or caught;
        // Success results and calls with an empty method are never reported.
        if (method.isNotEmpty() && it is ResultState.Error) {
            ErrorReporter.report(it, method, route)
        }
    }
}
