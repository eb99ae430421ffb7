/*
 * Sends a POST to the route with the given headers, query parameters and optional body, and turns
 * the outcome into a ResultState<Unit>. A non-success status is parsed by ErrorResponseParser. A
 * thrown exception is logged and mapped to an error entity by its type. Cancellation is rethrown
 * instead. Any error result is passed to ErrorReporter when method is non-empty.
 */
package service

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import assetloader.ErrorReporter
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
import network.error.ErrorResponseParser
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketTimeoutException

/**
 * The method value is used only as the report source, so an empty method skips reporting;
 * timeoutMillis sets all three timeouts.
 */
suspend fun BaseRemoteImpl.postRegisterPushToken(
    method: String = "",
    route: String = "",
    header: MutableMap<String, Any?> = mutableMapOf(),
    queryParameters: MutableMap<String, Any?> = mutableMapOf(),
    body: Any? = null,
    timeoutMillis: Long
): ResultState<Unit> {
    // The value of this try expression, success or error, is what the trailing also block
    // inspects.
    return try {
        val response = httpClient.post {
            url(route)
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { this.header(it.key, it.value) }
            queryParameters.forEach { parameter(it.key, it.value) }
            // A null body leaves the request without a body.
            body?.let { setBody(it) }
        }
        // A non-2xx response that comes back without throwing is converted here;
        // ClientRequestException below covers the case where the client throws instead.
        if (!response.status.isSuccess()) {
            ResultState.Error(errorEntity = ErrorResponseParser.parseErrorResponse(response))
        } else {
            try {
                // The total count comes from X-Total-Count: "25" gives 25, while a missing or
                // non-numeric header gives null.
                ResultState.Success(
                    responseData = response.body<Unit>(),
                    responseCode = response.status.value,
                    responseHeaders = HeaderEntity(
                        totalCount = response.headers["X-Total-Count"]?.toIntOrNull()
                    )
                )
            } catch (e: Exception) {
                // A body that cannot be read still reports the HTTP status code
                ResultState.Error(errorEntity = ErrorEntity.Error(errorCode = response.status.value))
            }
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation intact; otherwise the Throwable branch would
        // turn it into error 903.
        throw e
    } catch (e: Throwable) {
        val genericErrorMsg = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید."
        // A null exception message becomes the text "null".
        val errorMessage = e.message.toString()
        // Log at error level when the configured minimum severity allows it
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Error) {
            logger.processLog(Severity.Error, logger.tag, null, errorMessage)
        }
        // SocketTimeoutException is an IOException, so the timeout branch must stay ahead of the
        // IOException branch or code 900 would never be produced.
        val postRegisterPushTokenError = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    responseMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    errorCode = 900
                )
            }
            is SerializationException -> {
                ErrorEntity.Error(
                    responseMessage = genericErrorMsg,
                    errorCode = 901
                )
            }
            is IOException -> {
                ErrorEntity.Error(
                    responseMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                    errorCode = 902
                )
            }
            is ClientRequestException -> {
                // The error comes from the response carried by the exception.
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> {
                // Any other Throwable falls through to code 903.
                ErrorEntity.Error(
                    responseMessage = genericErrorMsg,
                    errorCode = 903
                )
            }
        }
        ResultState.Error(errorEntity = postRegisterPushTokenError)
    }.also { resultState ->
        if (method.isNotEmpty() && resultState is ResultState.Error) {
            // The report uses method as its source and route as its remote URL.
            ErrorReporter.report(resultState, source = method, remoteUrl = route)
        }
    }
}
