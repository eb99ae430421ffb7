/*
 * Performs one GET request for a display-name payload and always returns a ResultState instead of
 * throwing. It builds the request from the inlined route, the per-call timeout, headers and query
 * parameters. It then maps non-success responses through HttpErrorMapper and thrown failures to
 * ErrorEntity codes. When a method name is set, errors are also passed to handleRequestError, and
 * the same state is returned.
 */
package service

import co.touchlab.kermit.Logger
import dto.response.BaseDto
import dto.response.ContactDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import errorhandling.handleRequestError
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import network.HttpErrorMapper

/**
 * route is used only when reporting errors, while routeInlined is the URL actually requested.
 */
class DisplayNameGetRequest constructor(
    private val impl: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val requestHeaders: Map<String, String>,
    private val queryParameters: Map<String, String>,
    private val timeoutMillis: Long
) {
    suspend operator fun invoke(): ResultState<BaseDto<ContactDto.DisplayName>> = try {
        val response = impl.httpClient.get {
            url(routeInlined)
            // One timeoutMillis value caps the whole request, the connection phase and socket
            // inactivity alike, so 5000 gives each of them five seconds.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis  = timeoutMillis
            }
            requestHeaders.forEach { (k, v) -> header(k, v) }
            queryParameters.forEach { (k, v) -> parameter(k, v) }
        }

        // Non-success statuses never reach body parsing, because the mapper builds the error from
        // the response itself.
        if (!response.status.isSuccess()) {
            ResultState.Error(HttpErrorMapper.map(response))
        } else {
            // A body that cannot be read, or a non-numeric X-Total-Count, yields an error with the HTTP status
            try {
                ResultState.Success(
                    body = response.body<BaseDto<ContactDto.DisplayName>>(),
                    statusCode = response.status.value,
                    headers = HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                )
            } catch (e: Exception) {
                ResultState.Error(
                    error = ErrorEntity.Error(status = response.status.value)
                )
            }
        }

    } catch (e: Throwable) {
        Logger.e { e.message.toString() }

        // SocketTimeoutException is an IOException subtype, so the timeout case must stay above
        // the IOException case, or timeouts would be reported with 902 instead of 900.
        ResultState.Error(
            error = when (e) {
                is SocketTimeoutException,
                is ConnectTimeoutException ->
                    ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        status = 900
                    )

                is SerializationException ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        status = 901
                    )

                is IOException ->
                    ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                        status = 902
                    )

                is ClientRequestException ->
                    HttpErrorMapper.map(e.response)

                else ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        status = 903
                    )
            }
        )
    }.let { state ->
        if (
            method.isNotEmpty() &&
            state is ResultState.Error
        ) {
            // Reporting is only a side effect: the state is returned unchanged either way, and an
            // empty method skips reporting.
            handleRequestError(state, method, route)
        }
        state
    }
}
