/*
 * Sends an HTTP POST through the receiver's httpClient and turns every outcome into a ResultState,
 * so callers get Success or Error rather than exceptions. A 2xx response is deserialized as R
 * along with the X-Total-Count header, and a non-2xx response is handed to ErrorResponseParser.
 * Thrown failures are logged and mapped to ErrorEntity values with status codes 900 to 903, except
 * cancellation, which is rethrown. Any Error result is then passed to ErrorReporter when method is
 * non-empty.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import assetloader.ErrorReporter
import app.logging.Log2
import app.config.LogLevel2
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

suspend inline fun <reified R : Any> BaseRemoteImpl.uploadKeysPost(
    method : String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?> ,
    queryParameters: Map<String, Any?> ,
    body: Any? ,
    timeoutMillis: Long
): ResultState<R> = try {
    val response = httpClient.post {
        // routeInlined is the address actually requested, while route is only passed on to
        // ErrorReporter.
        url(routeInlined)
        // This timeout applies to this single request only.
        timeout { requestTimeoutMillis = timeoutMillis }

        header.forEach { (key, value) ->
            header(key, value)
        }

        queryParameters.forEach { (key, value) ->
            parameter(key, value)
        }

        // A null body means the request is sent with no body at all.
        body?.let {
            when(it) {
                is OutgoingContent -> setBody(it)
                else -> setBody(it)
            }
        }
    }


    if (response.status.isSuccess()) {
        try {
            // If R cannot be read from the body, the catch below returns an Error that carries the
            // 2xx status code instead of a Success.
            val responseBody: R? = response.body<R>()
            val responseHeader = HeaderEntity(
                totalCount = response.headers["X-Total-Count"]?.toIntSafe()
            )

            ResultState.Success(
                responseBody,
                proposedStatusCode = response.status.value,
                headerEntity = responseHeader
            )

        } catch (e: Exception) {
            val errorEntity = ErrorEntity.Error(
                statusCode = response.status.value
            )
            ResultState.Error(errorEntity)
        }
    } else {
        val errorEntity = ErrorResponseParser.parseErrorResponse(response)
        ResultState.Error(errorEntity)
    }

} catch (e: Throwable) {
    // Rethrown so that coroutine cancellation propagates instead of becoming an Error result.
    if (e is CancellationException) throw e
    val logMessage = e.message.toString()
    val logger = Log2.logger
    // Only log when the configured minimum level lets errors through
    if (logger.config.minLevel <= LogLevel2.Error) {
        logger.log(LogLevel2.Error, logMessage)
    }
    // Timeouts are tested before IOException because SocketTimeoutException is an IOException
    // subclass, so swapping the order would report timeouts as 902.
    var errorEntity = when (e) {
        is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException -> ErrorEntity.Error(
            customMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
            statusCode = 900
        )
        is SerializationException -> ErrorEntity.Error(
            customMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
            statusCode = 901
        )
        is IOException -> ErrorEntity.Error(
            customMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
            statusCode = 902
        )
        is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
        else -> ErrorEntity.Error(
            customMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
            statusCode = 903
        )
    }
    ResultState.Error(errorEntity)
}.also {
    // An empty method turns off reporting, and Success results are never reported.
    if (method.isNotEmpty()) {
        when (it) {
            is ResultState.Error<R> -> {
                ErrorReporter.report(it, method, route)
            }
            else -> {}
        }
    }
}
