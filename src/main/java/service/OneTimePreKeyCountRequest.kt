package service

import assetloader.ErrorReporter
import dto.request.SignalKeyCountResponse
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
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException
import logging.AppLog
import app.config.LogLevel2
import network.error.ErrorResponseParser

/**
 * متد مشترک برای ارسال درخواست‌های GET که پاسخ آن‌ها از جنس SignalKeyCountResponse است.
 */
suspend fun oneTimePreKeyCountRequest(
    baseRemote: BaseRemoteImpl,
    method: String = "",
    route: String = "",
    url: String,
    headers: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    timeoutMillis: Long
): ResultState<SignalKeyCountResponse> {

    val responseEntity: ResultState<SignalKeyCountResponse> = try {
        val response = baseRemote.httpClient.request {

            this.url(url)
            // One value bounds the connect time, the socket time and the whole request alike.
            timeout(RequestTimeoutConfigurator(timeoutMillis))
            // افزودن هدرها
            headers.forEach { (key, value) ->
                header(key, value)
            }

            // افزودن پارامترهای کوئری
            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }

            // The HTTP method is always GET. The method parameter only labels the error reports
            // below.
            this.method = HttpMethod.Get
        }

        if (response.status.isSuccess()) {
            try {
                // Any failure here, including a non-numeric X-Total-Count header, is caught by the
                // inner catch. It becomes an error carrying only the status code, so the 901
                // mapping below never applies.
                val body: SignalKeyCountResponse = response.body()

                ResultState.Success(
                    data = body,
                    code = response.status.value,
                    headerEntity = HeaderEntity(
                        totalCount = response.headers["X-Total-Count"]?.toInt()
                    )
                )

            } catch (jsonException: Exception) {

                ResultState.Error(errorEntity = ErrorEntity.Error(
                    code = response.status.value,
                ))
            }
        } else {

            // Non-2xx responses are not read as SignalKeyCountResponse. ErrorResponseParser builds
            // their error entity.
            ResultState.Error(errorEntity = ErrorResponseParser.parseErrorResponse(response))
        }

    } catch (throwable: Throwable) {

        // ثبت پیام خطا در لاگ
        val message = throwable.message.toString()
        val logger = AppLog.logger
        val level = LogLevel2.Error
        // Skips the log call when Error is below the configured minimum level.
        if (logger.config.minLevel <= level) {
            logger.log(level, message)
        }

        // SocketTimeoutException is an IOException, so the timeout branch must stay above the
        // IOException branch or timeouts would get code 902.
        val errorEntity = when (throwable) {

            // خطاهای ناشی از رسیدن به زمان انتظار یا عدم اتصال فیزیکی شبکه
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    code = 900 // کد سفارشی برای تایم اوت
                )
            }

            // خطاهای مربوط به خواندن یا تبدیل داده‌های سمت سرور (مثلاً JSON نامعتبر)
            is SerializationException -> {
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 901
                )
            }

            // خطای عمومی ورودی/خروجی (IO) در اتصالات شبکه
            is IOException -> {
                ErrorEntity.Error(
                    errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    code = 902 // کد سفارشی برای خطای عمومی شبکه
                )
            }

            // اگر سرور با یک پاسخ خطای 4xx پاسخ داده باشد
            is io.ktor.client.plugins.ClientRequestException -> {
                ErrorResponseParser.parseErrorResponse(response = throwable.response)
            }

            // حالت پیش‌فرض برای هرگونه خطای ناشناخته دیگر
            else -> {
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 903
                )
            }
        }
        ResultState.Error(errorEntity = errorEntity)
    }
    // ثبت لاگ در صورت خطا
    if (method.isNotEmpty() && responseEntity is ResultState.Error) {
        // An empty method, which is the default, turns reporting off. Successes are never
        // reported.
        ErrorReporter.report(errorState = responseEntity,method = method, route = route)
    }
    return responseEntity
}
