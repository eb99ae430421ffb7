/*
 * Sends a POST through the receiver's httpClient and turns every outcome into a
 * ResultState<CompleteUploadDto>. Headers, query parameters, the body and one timeout value are
 * applied inside the request builder. Non-success responses go to ErrorResponseParser. Thrown
 * errors other than cancellation are logged and mapped to fixed codes 900 to 903. Any Error result
 * is then passed to ErrorReporter when method is not empty.
 */
package service

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import assetloader.ErrorReporter
import dto.response.CompleteUploadDto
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
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

suspend fun BaseRemoteImpl.postCompleteUpload(
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<CompleteUploadDto> {
    // The try is an expression, so both the success and failure branches land in result before the
    // reporting step at the end.
    val result: ResultState<CompleteUploadDto> = try {
        val response =
            httpClient.request(routeInlined) {
                // One value sets all three phases, so 30000 gives the whole request, the connect
                // and each socket wait 30 seconds apiece.
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis = timeoutMillis
                }
                for ((k, vs) in header) {
                    header(k, vs)
                }

                for ((k, v) in queryParameters) {
                    parameter(k, v)
                }
                // OutgoingContent is sent as is, without a body type
                if (body != null) {
                    if (body is io.ktor.http.content.OutgoingContent) {
                        setBody(body)
                    } else {
                        setBody(body, typeInfo<Any>())
                    }
                }

                // The verb is always Post. The method parameter is used only as the reporting
                // label below.
                this.method = HttpMethod.Post

            }

        if (!response.status.isSuccess()) {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        } else {
            try {
                // A missing X-Total-Count header gives null. A non-numeric one throws
                // NumberFormatException, which, like a body that fails to decode, falls to the
                // catch and yields an Error carrying the HTTP status.
                ResultState.Success(
                    data = response.body<CompleteUploadDto>(),
                    code = response.status.value,
                    headers = HeaderEntity(response.headers["X-Total-Count"]?.toInt()),
                )
            } catch (_: Exception) {
                ResultState.Error(ErrorEntity.Error(code = response.status.value))
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of being turned
        // into an Error result.
        if (e is CancellationException) throw e
        val logMessage = e.message.toString()
        val logger = Logger
        val severity = Severity.Error
        // The log is written only when the configured minimum severity lets Error through.
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, logMessage)
        }
        // Order matters here: SocketTimeoutException is an IOException, so the timeout branch must
        // come first to yield 900 rather than 902.
        ResultState.Error(
            when (e) {
                is SocketTimeoutException,
                is ConnectTimeoutException,
                    -> ErrorEntity.Error(
                    message = "سیستم موقتاً در دسترس نیست،" + " " +
                            "لطفاً بعداً دوباره امتحان کنید",
                    code = 900
                )

                is SerializationException -> {
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901
                    )
                }


                is IOException -> ErrorEntity.Error(
                    message = "خطا در برقراری ارتباط." + " " + "لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    code = 902
                )

                is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)

                else -> {
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 903
                    )
                }
            }

        )
    }
    // Reporting uses route, not routeInlined. An empty method skips reporting entirely.
    if (method.isNotEmpty() && result is ResultState.Error) {
        ErrorReporter.report(result, method, route)
    }
    return result
}
