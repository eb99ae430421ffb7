/*
 * Runs one GET request for keys and always turns the outcome into a ResultState instead of
 * throwing, except for coroutine cancellation. invoke builds the request from the constructor
 * values: the URL is inlinedRoute, while method and route are used only when reporting an error. A
 * 2xx reply is deserialized into BaseDto<UploadSignalKeysRequest>, and any other status is handed
 * to ErrorResponseParser. Thrown exceptions are logged and mapped to ErrorEntity codes. Every
 * Error result is then passed to ErrorReporter when method is non-empty.
 */
package service

import app.logging.Log2
import app.config.LogLevel2
import assetloader.ErrorReporter
import dto.request.UploadSignalKeysRequest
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
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

/**
 * GET (Default) - برای fetchKeys
 * ✅ برمی‌گرداند: BaseDto<UploadSignalKeysRequest>
 */
class SignalRemoteDataSourceImplFetchKeysGetDefault(
    private val impl: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val inlinedRoute: String,
    private val header: Map<String, String>,
    private val queryParameters: Map<String, String>,
    private val timeoutMillis: Long
) {

    suspend operator fun invoke(scope: CoroutineScope): ResultState<BaseDto<UploadSignalKeysRequest>> {
        val result = try {
            val httpClient = impl.httpClient
            val response = httpClient.prepareGet {
                url(inlinedRoute)

                // ✅ Timeout سفارشی
                timeout {
                    // The single timeoutMillis value sets the request, connect and socket limits
                    // alike, so each phase gets the same budget.
                    requestTimeoutMillis = this@SignalRemoteDataSourceImplFetchKeysGetDefault.timeoutMillis
                    connectTimeoutMillis = this@SignalRemoteDataSourceImplFetchKeysGetDefault.timeoutMillis
                    socketTimeoutMillis = this@SignalRemoteDataSourceImplFetchKeysGetDefault.timeoutMillis
                }

                // Headers and query parameters are copied in map iteration order, one header or
                // parameter per entry.
                for ((key, value) in this@SignalRemoteDataSourceImplFetchKeysGetDefault.header) {
                    header(key, value)
                }
                for ((key, value) in this@SignalRemoteDataSourceImplFetchKeysGetDefault.queryParameters) {
                    parameter(key, value)
                }
            }.execute()

            if (response.status.isSuccess()) {
                try {
                    // The inner catch covers both this deserialization and the toInt parse of
                    // X-Total-Count. A malformed body or a non-numeric count header therefore
                    // gives an Error that carries only the HTTP status, not the outer 901 mapping.
                    val body: BaseDto<UploadSignalKeysRequest> = response.body()
                    ResultState.Success(
                        data = body,
                        statusCode = response.status.value,
                        headers = HeaderEntity(totalCount = response.headers["X-Total-Count"]?.toInt())
                    )
                } catch (e: Exception) {
                    ResultState.Error(
                        ErrorEntity.Error(code = response.status.value)
                    )
                }
            } else {
                // Non-2xx replies are not thrown here; their body is decoded by
                // ErrorResponseParser into the error entity.
                ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
            }

        } catch (exception: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops, rather than receiving
            // an Error result.
            if (exception is CancellationException) throw exception
            // A null message becomes the text "null" via toString, so the logger always receives a
            // string.
            val message = exception.message.toString()
            val logger = Log2.logger
            // Logs only when the configured minimum severity is at or below Error.
            if (logger.config.minSeverity <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }

            // Branch order matters: the timeout exceptions are IOException subtypes and must be
            // matched before the general IOException branch, or they would get code 902 instead of
            // 900.
            val errorState = when (exception) {
                is SocketTimeoutException,
                is ConnectTimeoutException -> {
                    ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        code = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        code = 902
                    )
                }

                is ClientRequestException -> {
                    ErrorResponseParser.parseErrorResponse(exception.response)
                }

                else -> {
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 903
                    )
                }
            }

            ResultState.Error(errorState)
        }

        // Reporting happens once, after both the success and the exception paths have produced
        // their result.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(result, method, route)
        }

        return result
    }
}
