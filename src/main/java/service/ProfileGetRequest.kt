/*
 * Runs one configured GET and turns its outcome into a ResultState. The execute method sends the
 * request built by request, then takes one of three paths. A non-2xx status goes through
 * ErrorMapper. A 2xx body is read as a JsonElement, with X-Total-Count as the total. A thrown
 * failure is mapped by failureFor. Every Error result is then reported against route when method
 * is non-empty, while routeInlined is the URL actually called.
 */
package service

import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import mapper.ErrorMapper
import reporting.reportError
import util.toIntValue

/**
 * Executes an HTTP GET for the profile route.
 * On success wraps the response body as a [JsonElement].
 * Maps non-2xx responses to typed [ErrorEntity.Error].
 */
internal class ProfileGetRequest(
    private val impl: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val headers: Map<String, String>,
    private val queryParameters: Map<String, String>,
    private val timeoutMillis: Long
) {

    suspend fun execute(): ResultState<*> {
        return try {
            val response = request()

            // Non-2xx responses never reach body parsing, because ErrorMapper builds the error
            // from the response itself.
            if (!response.status.isSuccess()) {
                val rawError = ErrorMapper.map(response)

                ResultState.Error(rawError)
            } else {
                try {
                    // A null or unreadable body makes this read or cast throw, and the inner catch
                    // turns that into an Error that carries the 2xx status.
                    val parsed = response.call.bodyNullable(typeInfo<JsonElement>()) as JsonElement
                    val statusCode = response.status.value
                    // The total is parsed from X-Total-Count, so "42" gives 42, and a missing
                    // header leaves total null.
                    val result = ResultState.Success(
                        data   = parsed,
                        status = statusCode,
                        header = HeaderEntity(
                            total = response.headers["X-Total-Count"]?.toIntValue()
                        )
                    )

                    result
                } catch (e: Exception) {
                    val status = response.status.value
                    ResultState.Error(ErrorEntity.Error(status = status))
                }
            }
        } catch (e: Throwable) {
            Logger.e(e.message.toString())
            // failureFor checks timeouts before IOException because SocketTimeoutException is an
            // IOException, so reordering would give timeouts status 902 instead of 900.
            val failure = failureFor(e)
            ResultState.Error(failure)
        }.also { state ->

            if (method.isNotEmpty()) {
                // Only Error states are reported, so a 2xx body that fails to parse is reported
                // too.
                if (state is ResultState.Error) {
                    state.reportError(
                        method = method,
                        endpoint = route
                    )
                }
            }
        }
    }

    /**
     * Maps a caught [Throwable] to an [ErrorEntity.Error].
     * Handles network timeouts, socket errors, and serialization failures.
     */
    private suspend fun failureFor(e: Throwable): ErrorEntity.Error =
        when (e) {

            is SocketTimeoutException,
            is ConnectTimeoutException -> ErrorEntity.Error(
                message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                status  = 900
            )

            is SerializationException -> ErrorEntity.Error(
                message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                status  = 901
            )

            is IOException -> ErrorEntity.Error(
                message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                status  = 902
            )

            is ClientRequestException -> ErrorMapper.map(e.response)

            else -> ErrorEntity.Error(
                message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                status  = 903
            )
        }

    /** Builds and dispatches the GET request. */
    private suspend fun request(): HttpResponse {
        val client = impl.httpClient
        return client.prepareGet {
            url(routeInlined)
            // One timeoutMillis value covers the request, connect and socket phases through
            // TimeoutConfigurer.
            timeout(TimeoutConfigurer(timeoutMillis))
            // The qualifier is needed because inside the builder, headers would resolve to the
            // request builder's own headers, not this class's map.
            this@ProfileGetRequest.headers.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
        }.execute()
    }
}
