/*
 * Sends one PUT request through the receiver's httpClient and turns every outcome into a
 * ResultState<Unit> rather than letting it throw. A 2xx status yields Success with the status code
 * and an optional total count taken from the X-Total-Count header. Any other status is mapped by
 * HttpErrorMapper. A thrown error is logged and mapped to a fixed error code from 900 to 903.
 * Failures are passed to NetworkMonitor only when the caller supplies a non-empty logTag.
 */
package service

import app.config.LogLevel2
import app.config.LogRegistry
import app.telemetry.NetworkMonitor
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import network.HttpErrorMapper
import strings.toIntValue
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
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

internal suspend inline fun BaseRemoteImpl.updateGroupPutDefault(
    logTag: String, endpoint: String, url: String, headers: Map<String, Any>, queryParams: Map<String, Any>, body: Any?, timeoutMillis: Long
): ResultState<Unit> {
    val resultState: ResultState<Unit> = try {
        val resp = httpClient.request {
            url(url)
            // Only the request timeout is set for this call, so the connect and socket timeouts
            // stay as the client has them.
            timeout { requestTimeoutMillis = timeoutMillis }
            headers.forEach { (k, v) -> header(k, v) }
            queryParams.forEach { (k, v) -> parameter(k, v) }
            // A null body sends the request with no body at all.
            if (body != null) setBody(body)
            method = HttpMethod.Put
        }
        // isSuccess accepts 200 through 299, so a 204 is still read as a success.
        if (resp.status.isSuccess()) {
            try {
                // The body is read as Unit, so its content is not kept; only the status and the
                // count header reach the caller.
                val singleData: Unit = resp.body()
                ResultState.Success(
                    singleData,
                    resp.status.value,
                    HeaderEntity(resp.headers["X-Total-Count"]?.toIntValue())
                )
            } catch (e: Exception) {
                // The body or the count header could not be read; only the HTTP status is reported.
                ResultState.Error(ErrorEntity.Error(errorCode = resp.status.value))
            }
        } else ResultState.Error(HttpErrorMapper.toErrorEntity(resp))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // If the throwable has no message, this logs the text "null".
        val msg = e.message.toString()
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel2.Error) logger.log(LogLevel2.Error, msg)
        // The timeout branch must come before IOException because SocketTimeoutException is an
        // IOException. Without that order, a timeout would get code 902 instead of 900.
        val error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                errorCode = 900
            )
            is SerializationException -> ErrorEntity.Error(
                errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                errorCode = 901
            )
            is IOException -> ErrorEntity.Error(
                errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                errorCode = 902
            )
            is ClientRequestException -> HttpErrorMapper.toErrorEntity(e.response)
            else -> ErrorEntity.Error(
                errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                errorCode = 903
            )
        }
        ResultState.Error(error)
    }
    // An empty logTag turns off failure reporting but still returns the error. Successes are never
    // reported.
    if (logTag.isNotEmpty() && resultState is ResultState.Error) NetworkMonitor.reportFailure(
        errorState = resultState, tag = logTag, endpoint = endpoint
    )
    return resultState
}
