/*
 * Performs one GET request and turns every outcome into a ResultState, so callers never see an
 * exception. The request carries the given headers, query parameters and one timeout. A 2xx
 * response is decoded into T, other statuses go through ErrorResponseHandler, and thrown errors
 * are logged and mapped to fixed status codes. Each result is reported to NetworkMonitor before it
 * is returned.
 */
package service

import entity.ErrorEntity
import entity.ResultState
import errors.ErrorResponseHandler
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.telemetry.NetworkMonitor

/**
 * Sends a GET request and maps every failure to a [ResultState.Error].
 */
class BaseRemoteImplGetSafeApiCall1(
    val impl: BaseRemoteImpl,
    val method: String,
    val route: String,
    val routeInlined: String,
    val headers: Map<String, Any?>,
    val queryParameters: Map<String, Any?>,
    val timeoutMillis: Long,
) {

    suspend inline fun <reified T> invokeSuspend(): ResultState<T> {
        return try {
            val httpClient = impl.httpClient
            // The URL comes from routeInlined, while route is only passed to the monitor.
            val response = httpClient.get(routeInlined) {
                timeout(TimeoutConfigLambda(timeoutMillis))
                // The label is needed because a bare headers inside the request builder would
                // resolve to the request's own headers rather than this class's map.
                this@BaseRemoteImplGetSafeApiCall1.headers.forEach { (key, value) ->
                    header(key, value)
                }
                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }
            }
            // Only 2xx statuses are decoded: a 404 response, for example, goes to
            // ErrorResponseHandler without its body ever being read as T.
            if (response.status.isSuccess()) {
                // A body that cannot be read is reported with the response's status code
                try {
                    ResultState.Success(response.body<T>())
                } catch (e: Exception) {
                    ResultState.Error(ErrorEntity.Error(statusCode = response.status.value))
                }
            } else {
                ResultState.Error(ErrorResponseHandler.handleErrorResponse(response))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val logger = LogRegistry.logger
            // Logs only when the configured minimum level admits errors, and a null message is
            // logged as the text null.
            if (logger.settings.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, e.message.toString())
            }
            // Timeouts must be matched before IOException, since both timeout types are
            // IOException subclasses and would otherwise get 902 instead of 900.
            ResultState.Error(
                when (e) {
                    is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        statusCode = 900
                    )
                    is SerializationException -> ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        statusCode = 901
                    )
                    is IOException -> ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                        statusCode = 902
                    )
                    is ClientRequestException -> ErrorResponseHandler.handleErrorResponse(e.response)
                    else -> ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        statusCode = 903
                    )
                }
            )
        }.also {
            // An empty method skips reporting, and the result is returned unchanged either way.
            if (method.isNotEmpty()) NetworkMonitor.report(it, method, route)
        }
    }

    suspend inline fun <reified T> invoke(): ResultState<T> {
        return invokeSuspend<T>()
    }
}
