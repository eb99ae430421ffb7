/*
 * Sends one PUT request with the given headers, query parameters, optional body and a single
 * timeout, and turns the outcome into a ResultState. A non-success status is parsed into an error
 * entity, and a success body is read as Unit along with the status code and an optional
 * total-count header. Any throwable is logged and mapped to an error with a code chosen by its
 * type. Every error result is then passed to ErrorReporter when the method name is not empty.
 */
package service

import assetloader.ErrorReporter
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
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
import io.ktor.util.reflect.typeInfo
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

/**
 * Performs the PUT request for rotating the signed pre-key.
 */
internal class RotateSignedPreKeyCall(
    private val baseRemote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val header: Map<String, Any?>,
    private val queryParameters: Map<String, Any?>,
    private val body: Any?,
    private val timeoutMillis: Long,
) {
    /**
     * Returns Success only for a 2xx status whose body and count header both read without an
     * exception; every other path yields ResultState.Error.
     */
    suspend operator fun invoke(): ResultState<Unit?> {
        return try {
            val result = baseRemote.httpClient.request {
                url(routeInlined)
                // Inside the builder this assigns the request's own method, so the call is always
                // PUT; the constructor's method string only gates error reporting below.
                method = HttpMethod.Put
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis = timeoutMillis
                }
                for ((key, value) in this@RotateSignedPreKeyCall.header) {
                    header(key, value)
                }
                for ((key, value) in queryParameters) {
                    parameter(key, value)
                }
                // The builder has its own `body`, so the constructor value is addressed explicitly
                this@RotateSignedPreKeyCall.body?.let { setBody(it) }
            }

            if (!result.status.isSuccess()) {
                ResultState.Error(ErrorResponseParser.parseErrorResponse(result))
            } else {
                try {
                    val resultValue = result.call.bodyNullable(typeInfo<Unit>()) as Unit
                    // A non-numeric X-Total-Count makes toInt throw, which lands in the catch
                    // below; an absent header gives a null count.
                    ResultState.Success(
                        resultValue,
                        result.status.value,
                        HeaderEntity(
                            result.headers["X-Total-Count"]?.toInt(),
                        ),
                    )
                } catch (exception: Exception) {
                    // A failure while reading a success response keeps the real status code, and
                    // only that code is passed to the error.
                    ResultState.Error(ErrorEntity.Error<Unit?>(responseCode = result.status.value))
                }
            }
        } catch (exception: Throwable) {
            val message = exception.message.toString()
            val logger = Log2.logger
            val level = LogLevel2.Error
            // Logging happens only when the configured minimum severity is at or below Error; the
            // cast requires the logger's config to be a LogSettings.
            if ((logger.config as LogConfig).minSeverity <= level) {
                logger.log(level, message)
            }

            // Timeouts are matched before the IOException branch because
            // java.net.SocketTimeoutException is itself an IOException and would otherwise get
            // code 902.
            val error: ErrorEntity.Error<Unit?> = when (exception) {
                is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", responseCode = 900)
                is SerializationException -> ErrorEntity.Error(message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 901)
                is IOException -> ErrorEntity.Error(message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید", responseCode = 902)
                is ClientRequestException -> ErrorResponseParser.parseErrorResponse(exception.response)
                else -> ErrorEntity.Error(message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 903)
            }

            ResultState.Error(error)
        }.also {
            // Both non-success responses and thrown exceptions reach this point, so every error is
            // reported unless method is empty.
            if (method.isNotEmpty() && it is ResultState.Error) {
                ErrorReporter.report(it, method, route)
            }
        }
    }
}
