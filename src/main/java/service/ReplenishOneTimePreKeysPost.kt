/*
 * Sends a POST to a caller-built URL under one timeout and turns the outcome into a
 * ResultState<Unit>. Non-2xx responses go through ErrorResponseParser, while 2xx responses become
 * Success with the status code and the X-Total-Count header as an Int. Any thrown error is logged
 * and mapped by its type to an ErrorEntity. Every Error result is then passed to ErrorReporter,
 * but only when a method name was given.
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.content.OutgoingContent
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import app.logging.Log2 as AppLogger
import app.config.LogLevel2 as LogSeverity
import network.error.ErrorResponseParser
import assetloader.ErrorReporter

/**
 * The request goes to routeInlined; method and route are used only to label error reports.
 */
internal suspend inline fun BaseRemoteImpl.replenishOneTimePreKeysPost(
    method: String = "",
    route: String = "",
    routeInlined: String,
    header: Map<String, String> = emptyMap(),
    queryParameters: Map<String, String> = emptyMap(),
    body: Any? = null,
    timeoutMillis: Long
): ResultState<Unit> {
    return try {
        val response: HttpResponse = httpClient.request {
            url(routeInlined)
            // Same limit for the whole request, the connect and the socket phase.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (key, value) ->
                header(key, value)
            }
            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }
            // A null body sends the request with no body.
            body?.let {
                when (it) {
                    is OutgoingContent -> {
                        setBody(it)
                    }
                    else -> {
                        setBody(it)
                    }
                }
            }
            // The verb is always POST, whatever the method argument holds.
            this.method = HttpMethod.Post
        }

        // isSuccess accepts only 2xx statuses, so redirects and 4xx or 5xx responses that reach
        // this point become parsed errors.
        if (!response.status.isSuccess()) {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        } else {
            try {
                // A missing X-Total-Count header gives a null count. A non-numeric value such as
                // "abc" makes toInt throw, which the catch below turns into an Error.
                ResultState.Success(
                    response.call.body<Unit>(),
                    response.status.value,
                    HeaderEntity(
                        response.headers["X-Total-Count"]?.toInt()
                    )
                )
            } catch (e: Exception) {
                // The Error carries only the HTTP status, with no message.
                ResultState.Error(
                    ErrorEntity.Error(
                        statusCode = response.status.value
                    )
                )
            }
        }
    } catch (e: Throwable) {
        // A throwable with no message is logged as the text "null".
        val errorMessage = e.message.toString()
        if (AppLogger.config.minSeverity <= LogSeverity.Error) {
            AppLogger.log(LogSeverity.Error, errorMessage)
        }
        // SocketTimeoutException is a subclass of IOException, so the timeout branch must stay
        // above the IOException branch. Otherwise a read timeout would get code 902 instead of
        // 900.
        val errorEntity = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    statusCode = 900
                )
            }
            is SerializationException -> {
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 901
                )
            }
            is IOException -> {
                ErrorEntity.Error(
                    message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                    statusCode = 902
                )
            }
            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
            else -> {
                // Any other throwable gets code 903, with the same text as the serialization case.
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 903
                )
            }
        }
        ResultState.Error(errorEntity)
    }.also { result ->
        // Failures are reported only when a method name was given.
        if (method.isNotEmpty() && result is ResultState.Error) {
            // An empty method, the default, skips reporting, but the Error is still returned.
            ErrorReporter.reportError(result, method, route)
        }
    }
}
