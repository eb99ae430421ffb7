/*
 * Sends a POST to an already-built URL and turns every outcome into a ResultState. The outcome is
 * either a success holding the parsed check-user response, or an error built from the HTTP error
 * body, from a body-parsing failure or from a thrown exception. Thrown failures are logged first.
 * Any error is then sent to ErrorReporter, but only when a caller name is given.
 */
package service

import app.logging.Log2
import app.config.LogLevel2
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The HTTP verb is always POST and the request always goes to routeInlined; method and route serve
 * only as labels for the error report.
 */
suspend fun BaseRemoteImpl.checkUserPost(
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, String>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long,
): ResultState<*> {

    val result: ResultState<*> = try {
        val response = httpClient.request {
            url(routeInlined)

            // One timeoutMillis value is used for the request, connect and socket limits, and
            // anything the client throws ends up in the outer catch.
            timeout(CheckUserPostTimeoutConfig(timeoutMillis))

            header.forEach {
                header(it.key, it.value)
            }

            queryParameters.forEach {
                parameter(it.key, it.value)
            }

            // A null body means no body is set on the request.
            body?.let {
                setBody(it)
            }

            this.method = HttpMethod.Post
        }

        // A non-success status is not thrown here, so its error body goes to ErrorResponseParser.
        if (!response.status.isSuccess()) {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        } else {
            try {
                val parsed =
                    response.body<BaseDto<AuthDto.CheckUserResponse>>()
                // A missing X-Total-Count header gives null, while a non-numeric value such as
                // "abc" throws and is handled by the catch below.
                ResultState.Success(
                    data = parsed,
                    statusCode = response.status.value,
                    headers = HeaderEntity(
                        xTotalCount = response.headers["X-Total-Count"]?.toInt()
                    )
                )
            } catch (e: Exception) {
                // Decoding or header failures end here with only the status code, so they never
                // reach the outer 901 mapping.
                ResultState.Error(
                    error = ErrorEntity.Error(
                        statusCode = response.status.value
                    )
                )
            }
        }

    } catch (throwable: Throwable) {
        val message = throwable.message.toString()
        val logger = Log2.logger
        val level = LogLevel2.Error
        // Logs the message, which is the text "null" when the throwable has none, only if the
        // configured minimum level lets Error through.
        if (logger.config.minLevel <= level) {
            logger.log(level, message)
        }

        // java.net.SocketTimeoutException is an IOException, so the timeout branch must come
        // before the IOException one or timeouts would get 902.
        val error = when (throwable) {
            is SocketTimeoutException, is ConnectTimeoutException ->
                ErrorEntity.Error(
                    "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    statusCode = 900
                )

            is SerializationException ->
                ErrorEntity.Error(
                    "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 901
                )

            is IOException ->
                ErrorEntity.Error(
                    "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    statusCode = 902
                )

            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(throwable.response)

            else ->
                ErrorEntity.Error(
                    "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 903
                )
        }

        ResultState.Error(error)
    }

    // An empty method name turns reporting off, and successful results are never reported.
    if (method.isNotEmpty()) {
        if (result is ResultState.Error) {
            ErrorReporter.report(error = result, functionName = method, route = route)
        }
    }

    return result
}
