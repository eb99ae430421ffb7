/*
 * Sends one PUT request through the receiver's httpClient and turns the outcome into a
 * ResultState, so callers get a value instead of an exception, except when the coroutine is
 * cancelled. A 2xx reply is decoded into R with the X-Total-Count header attached, and other
 * statuses go through ErrorResponseParser. Thrown failures are logged through Log2 and mapped to
 * local error codes. Any Error result is then passed to ErrorReporter when a method name was
 * given.
 */
package service

import app.logging.Log2
import app.config.LogLevel2
import assetloader.ErrorReporter
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

/**
 * The reified types let Ktor serialize T as the request body and decode R from the reply; method
 * is used only as the reported function name, because the request is always a PUT.
 */
suspend inline fun <reified T : Any, reified R : Any> BaseRemoteImpl.updateNotificationSettingsPut(
    method: String,
    route: String,
    url: String,
    header: Map<String, Any>,
    queryParameters: Map<String, Any>,
    body: T? = null,
    timeoutMillis: Long,
): ResultState<R> {
    val result: ResultState<R> = try {
        val response = httpClient.put(url) {
            // All three limits get the same value, so with 5000 ms the connection, any silent gap
            // on the socket and the whole request can each last up to five seconds.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
            if (body != null) {
                setBody(body)
            }
        }

        if (response.status.isSuccess()) {
            try {
                val data: R = response.body()
                // A missing X-Total-Count header gives a null count, but a non-numeric one such as
                // "abc" makes toInt throw, which turns a 200 reply into an Error carrying code
                // 200.
                ResultState.Success(
                    data,
                    response.status.value,
                    HeaderEntity(response.headers["X-Total-Count"]?.toInt()),
                )
            } catch (e: Exception) {
                // The body or the total-count header could not be read
                ResultState.Error(ErrorEntity.Error(responseCode = response.status.value))
            }
        } else {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a failure.
        if (e is CancellationException) throw e
        // A throwable without a message is logged as the text "null". The timeout branch below
        // must stay ahead of the IOException branch, because SocketTimeoutException is an
        // IOException and would otherwise get code 902.
        val errorInLog = e.message.toString()
        val logger = Log2
        if (logger.config.minLevel <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, errorInLog)
        }
        // Local error codes 900-903 stand for failures without a server response
        when (e) {
            is SocketTimeoutException,
            is ConnectTimeoutException,
            is HttpRequestTimeoutException,
            ->
                ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        responseCode = 900,
                    ),
                )

            is SerializationException ->
                ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 901,
                    ),
                )

            is IOException ->
                ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                        responseCode = 902,
                    ),
                )

            is ClientRequestException -> ResultState.Error(ErrorResponseParser.parseErrorResponse(e.response))

            else ->
                ResultState.Error(
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 903,
                    ),
                )
        }
    }
    // Only calls made with a method name are reported
    if (method.isNotEmpty() && result is ResultState.Error) {
        // Reporting runs after the try, so server errors and mapped exceptions both reach it.
        ErrorReporter.report(error = result, functionName = method, route = route)
    }
    return result
}
