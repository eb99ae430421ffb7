/*
 * Performs a GET for upload status against routeInlined and turns every outcome into a ResultState
 * instead of throwing. A 2xx response is decoded into UploadStatusDto, with X-Total-Count as the
 * total count. A non-2xx response goes to ErrorResponseParser, and thrown failures become local
 * error codes. Any Error result is then passed to ErrorReporter.
 */
package service

import dto.response.UploadStatusDto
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
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import co.touchlab.kermit.Logger
import java.io.IOException
import java.net.SocketTimeoutException

suspend inline fun BaseRemoteImpl.getUploadStatusInlined(
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    timeoutMillis: Long,
): ResultState<UploadStatusDto> = try {
    // routeInlined is the request target; route is used only for error reporting.
    val response = httpClient.request(routeInlined) {
        // One value caps the request, connect and socket phases alike, e.g. 5000 gives 5000 ms to
        // each.
        timeout {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
        header.forEach { (key, value) -> header(key, value) }
        queryParameters.forEach { (key, value) -> parameter(key, value) }
        // The verb is fixed to GET whatever the method argument holds; method only labels error
        // reports.
        this.method = HttpMethod.Get
    }
    if (response.status.isSuccess()) {
        try {
            ResultState.Success(
                response.body<UploadStatusDto>(),
                response.status.value,
                headerEntity = HeaderEntity(
                    totalCount = response.headers["X-Total-Count"]?.toInt()
                )
            )
        } catch (e: Exception) {
            // Reached when the body can't be decoded or X-Total-Count isn't an integer; the HTTP
            // status is kept and no message is set.
            ResultState.Error(ErrorEntity.Error(statusCode = response.status.value))
        }
    } else {
        val error = ErrorResponseParser.parseErrorResponse(response)
        ResultState.Error(error)
    }
} catch (e: Throwable) {
    // Branch order matters below: SocketTimeoutException is an IOException, so it must be matched
    // before the IOException branch or timeouts would get 902.
    Logger.e(e.message.toString())
    // Transport and decoding failures map to the local error codes 900-903
    ResultState.Error(
        when (e) {
            is SocketTimeoutException,
            is ConnectTimeoutException -> ErrorEntity.Error(
                message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                statusCode = 900
            )

            is SerializationException -> ErrorEntity.Error(
                "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                statusCode = 901
            )

            is IOException -> ErrorEntity.Error(
                message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                statusCode = 902
            )

            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
            else -> ErrorEntity.Error(
                "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                statusCode = 903
            )
        }
    )
}.also { result ->
    // Errors are reported only when a method name is given
    if (method.isNotEmpty() && result is ResultState.Error<*>) {
        // Covers errors from both the response path and the catch block.
        ErrorReporter.report(result, method, route)
    }
}
