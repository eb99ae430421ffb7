/*
 * Sends a DELETE request with the caller's headers, query parameters and optional body, and wraps
 * the outcome in a ResultState<Unit>. A non-2xx status is parsed into an error entity. A 2xx
 * status yields Unit plus a HeaderEntity built from X-Total-Count. Any thrown failure other than
 * cancellation is logged and mapped to a fixed message and code by exception type. Each Error
 * result, whatever its source, goes to ErrorReporter when method is non-empty; the request itself
 * targets routeInlined, while route is only reported.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

@OptIn(InternalAPI::class)
internal suspend fun leaveGroupDelete(
    impl: BaseRemoteImpl,
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long,
): ResultState<Unit> {
    return try {
        // انجام درخواست HTTP
        val response: HttpResponse = impl.httpClient.request(routeInlined) {
            // One value bounds the whole request, the connect phase and socket inactivity alike,
            // so 5000 caps each at 5 s.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            // افزودن هدرها
            for ((key, value) in header) {
                header(key, value)
            }

            // افزودن پارامترهای کوئری
            for ((key, value) in queryParameters) {
                parameter(key, value)
            }

            // تنظیم بدنه درخواست
            if (body != null) {
                when (body) {
                    is OutgoingContent -> {
                        setBody(body)
                        // OutgoingContent is already encoded, so it is sent as-is with no type
                        // information.
                        bodyType = null
                    }

                    else -> {
                        setBody(body)
                        // Any other object is tagged with the Any type for the client's body
                        // conversion.
                        bodyType = typeInfo<Any>()
                    }
                }
            }

            // تنظیم روش HTTP
            this.method = HttpMethod.Delete
        }

        // بررسی وضعیت پاسخ
        if (!response.status.isSuccess()) {
            // اگر پاسخ موفقیت‌آمیز نباشد، خطا را پارس کرده و برمی‌گرداند
            val errorMessage = ErrorResponseParser.parseErrorResponse(response)
            ResultState.Error(errorMessage)
        } else {
            // اگر پاسخ موفقیت‌آمیز باشد، بدنه را خوانده و هدر را استخراج می‌کند
            try {
                val data = response.call.bodyNullable(typeInfo<Unit>()) as Unit
                // A missing header gives a null totalCount, while a non-numeric value throws
                // NumberFormatException, which the catch below turns into an Error carrying only
                // the status.
                val totalCountValue = response.headers["X-Total-Count"]?.toInt()
                val headerEntity = HeaderEntity(totalCount = totalCountValue)
                ResultState.Success(
                    data,
                    response.status.value,
                    headerEntity
                )
            } catch (e: Exception) {
                // در صورت بروز خطا در خواندن بدنه، خطا با کد وضعیت پاسخ برگردانده می‌شود
                ResultState.Error(
                    errorResponse = ErrorEntity.Error(
                        status = response.status.value
                    )
                )
            }
        }

    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into an Error
        // result.
        if (e is CancellationException) throw e
        // مدیریت خطاهای رایج
        val error = e.message.toString()
        val logger = Log.logger
        // The message is logged only when the configured minimum level admits Error.
        if (logger.config.minLevel <= LogLevel.Error) {
            logger.log(LogLevel.Error, error)
        }

        // Branch order matters: SocketTimeoutException is an IOException, so the timeout branch
        // must come first or timeouts would get 902 instead of 900.
        suspend fun exceptionError(ex: Throwable): ErrorEntity.Error = when (ex) {
            is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException -> {
                ErrorEntity.Error(
                    message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", status = 900
                )
            }

            is SerializationException -> {
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", status = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    status = 902
                )
            }

            is ClientRequestException -> {
                // The response attached to the exception is parsed the same way as a non-success
                // status above.
                ErrorResponseParser.parseErrorResponse(ex.response)
            }

            else -> {
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", status = 903
                )
            }
        }
        // Anything unmatched falls through to code 903.
        ResultState.Error(errorResponse = exceptionError(e))

    }.also { result ->
        if (method.isNotEmpty() && result is ResultState.Error) {
            // Errors from non-success statuses, body or header failures and exceptions are all
            // reported here; successes and an empty method name skip reporting.
            ErrorReporter.report(result, method, route)
        }

    }
}
