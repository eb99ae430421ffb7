/*
 * Sends a POST to an already-inlined URL with per-call headers, query parameters, optional body
 * and timeout, and folds every outcome into a ResultState instead of throwing. Non-2xx responses
 * and client request exceptions go through ErrorResponseParser. Other failures map to fixed error
 * entities with codes 900 to 903. Only coroutine cancellation escapes. Each result is finally
 * handed to ErrorReporter together with the method label and route template.
 */
package service

import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import network.error.ErrorResponseParser
import assetloader.ErrorReporter

/**
 * Safe API call for POST requests with custom timeout
 */
internal suspend fun BaseRemoteImpl.postSafeApiCall(
    method : String,
    route : String,
    routeInlined : String,
    headers : Map<String, Any?>,
    queryParameters : Map<String, Any?>,
    body : Any?,
    timeoutMillis : Long
) : ResultState<Any?> {
    // A 2xx response with a readable body ends in a ResultState.Success, every other path in a
    // ResultState.Error. The apply block below receives whichever one was built.
    return try {
        // The request goes to routeInlined; route is used only for reporting below.
        val response = httpClient.request(routeInlined) {
            // The same timeoutMillis covers the request, connect and socket phases.
            timeout(PostTimeoutConfig(timeoutMillis))

            headers.forEach { (key, value) ->
                header(key, value)
            }

            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }

            // A null body means the request is sent with no body at all.
            body?.let { setBody(it) }

            // The verb is always POST; the method parameter does not change it and only labels the
            // report.
            this.method = HttpMethod.Post
        }

        if (response.status.isSuccess()) {
            try {
                // The decoded body is returned with the status code; a decode failure builds an
                // Error carrying only the status code.
                ResultState.Success(response.body<Any?>(), response.status.value)
            } catch (e: Exception) {
                ResultState.Error(
                    error = ErrorEntity.Error(
                        error_code = response.status.value
                    )
                )
            }
        } else {
            // A non-2xx status becomes an Error built by the shared parser.
            val errorEntity = ErrorResponseParser.parseErrorResponse(response)
            ResultState.Error(
                error = errorEntity
            )
        }
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the coroutine still stops instead of getting an Error
        // result.
        if (throwable is CancellationException) throw throwable
        // A throwable with no message yields the text "null" here.
        val message = throwable.message.toString()
        // Log at error level only when the configured minimum level allows it
        val logger = Log
        if ((logger.config as LogConfig).minLevel <= LogLevel.Error) {
            logger.log(LogLevel.Error, message)
        }
        // Branch order matters: SocketTimeoutException and ConnectTimeoutException are
        // IOExceptions, so the timeout branch must come first or they would get code 902.
        val error = when (throwable) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    error_description = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    error_code = 900
                )
            }

            is SerializationException -> {
                ErrorEntity.Error(
                    error_description = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    error_code = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    error_description = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    error_code = 902
                )
            }

            is ClientRequestException -> {
                // This exception carries the failed response, so it is parsed the same way as a
                // non-2xx status.
                val errorResponse = throwable.response
                ErrorResponseParser.parseErrorResponse(errorResponse)
            }

            else -> {
                ErrorEntity.Error(
                    error_description = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    error_code = 903
                )
            }
        }
        ResultState.Error(error = error)
    }.apply {
        // An empty method string turns reporting off for this call; a non-empty one reports both
        // Success and Error results.
        if (method.isNotEmpty()) {
            ErrorReporter.report(
                this,
                method,
                route
            )
        }
    }
}
