/*
 * Issues a GET request and turns its outcome into a ResultState of notification settings, with
 * cancellation the only exception that escapes. A 2xx response is read into the body, its status
 * code and the X-Total-Count header. A non-2xx response goes to ErrorResponseParser, and any
 * thrown exception is logged and mapped to a fixed code or to a parsed error. Every error result,
 * from any of these paths, is then passed to ErrorReporter when a method name is given.
 */
package service

import assetloader.ErrorReporter
import app.logging.Log2 as Log
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import dto.response.BaseDto
import dto.response.ProfileDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

suspend fun BaseRemoteImpl.fetchNotificationSettings(
    endpoint: String,
    method: String,
    url: String,
    headers: Map<String, Any?>,
    query: Map<String, Any?>,
    timeout: Long
): ResultState<BaseDto<ProfileDto.NotificationSettingsResponse>> {
    return try {
        val response: HttpResponse = httpClient.get {
            url(url)
            timeout {
                requestTimeoutMillis = timeout
                // The single timeout value caps the whole request, the connection and socket
                // inactivity alike.
                connectTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }
            headers.forEach { header(it.key, it.value) }
            query.forEach { parameter(it.key, it.value) }
        }

        if (response.status.isSuccess()) {
            try {
                val body = response.body<BaseDto<ProfileDto.NotificationSettingsResponse>>()
                val code = response.status.value
                val totalCount = response.headers["X-Total-Count"]
                // A non-numeric header, such as "abc", makes toInt throw, and the catch below
                // turns the call into an Error, even though the body was read.
                val meta = HeaderEntity(totalCount = totalCount?.toInt())
                ResultState.Success(body, code, meta)
            } catch (ex: Exception) {
                // Keeps only the HTTP status, so a 200 with an unreadable body becomes an Error
                // carrying responseCode 200.
                val dto = ErrorEntity.Error(responseCode = response.status.value)
                ResultState.Error(dto)
            }
        } else {
            val error = ErrorResponseParser.parseErrorResponse(response)
            ResultState.Error(error)
        }
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the coroutine stop rather than turning it into an error
        // result.
        if (e is CancellationException) throw e
        // A null message becomes the text "null" here, so the logger always receives a string.
        val message = e.message.toString()
        val logger = Log.logger
        // Only log when the configured minimum level allows errors
        if ((logger.config as LogConfig).minLevel <= LogLevel.Error) {
            logger.log(LogLevel.Error, message)
        }
        // Branch order matters: java.net.SocketTimeoutException is an IOException, so the timeout
        // branch must come before the IOException branch to yield 900 rather than 902.
        val finalError: ErrorEntity.Error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException -> {
                ErrorEntity.Error(
                    errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    responseCode = 900
                )
            }

            is SerializationException -> {
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    responseCode = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    responseCode = 902
                )
            }

            is ClientRequestException -> {
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> {
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    responseCode = 903
                )
            }
        }

        ResultState.Error(finalError)

    }.also {
        // Runs on the value of the whole try expression, so errors from both the non-2xx path and
        // the exception path are reported, and the result is returned unchanged.
        if (method.isNotEmpty() && it is ResultState.Error) {
            ErrorReporter.report(it, method, endpoint)
        }
    }
}
