/*
 * Performs one GET request for personalize settings through the client held by impl and turns
 * every outcome into a ResultState instead of throwing. A 2xx response with a decodable body
 * becomes Success, carrying the status code and the X-Total-Count header. A non-2xx response or an
 * undecodable body becomes Error. Exceptions other than cancellation are logged and mapped to
 * Error by their type, and any Error is then reported when methodName is non-empty.
 */
package service

import dto.response.BaseDto
import dto.response.ProfileDto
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import logging.AppLog
import logging.LoggerConfig
import app.config.LogLevel2 as Severity
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import util.toIntValue

internal suspend fun getPersonalizeSettingsRequest(
    impl: BaseRemoteImpl,
    methodName: String,
    methodPath: String,
    route: String,
    headers: Map<String, Any?>,
    queryParams: Map<String, Any?>,
    timeoutMillis: Long
): ResultState<BaseDto<ProfileDto.PersonalizeSettingsResponse>> {
    val result: ResultState<BaseDto<ProfileDto.PersonalizeSettingsResponse>> = try {
        val httpResponse: HttpResponse = impl.httpClient.request {
            url(route)
            // The single timeoutMillis bounds the whole request, the connection and each socket
            // wait alike, so 5000 caps all three at five seconds.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            headers.forEach { (key, value) ->
                header(key, value)
            }
            queryParams.forEach { (key, value) ->
                parameter(key, value)
            }
            method = HttpMethod.Get
        }

        if (httpResponse.status.isSuccess()) {
            try {
                val body = try {
                    // A decode failure is swallowed into null, so a 2xx response with a bad body
                    // yields Error with the status code rather than the 901 mapping below.
                    httpResponse.body<BaseDto<ProfileDto.PersonalizeSettingsResponse>>()
                } catch (_: Exception) {
                    null
                }
                if (body == null) {
                    ResultState.Error(
                        ErrorEntity.Error(code = httpResponse.status.value)
                    )
                } else {
                    // A missing header leaves totalRecords null.
                    val totalRecords: Int? = httpResponse.headers["X-Total-Count"]?.toIntValue()
                    ResultState.Success(
                        data = body,
                        httpCode = httpResponse.status.value,
                        header = HeaderEntity(totalRecords = totalRecords)
                    )
                }
            } catch (_: Exception) {
                ResultState.Error(
                    ErrorEntity.Error(code = httpResponse.status.value)
                )
            }
        } else {
            // Non-2xx statuses are handed to ErrorResponseParser with the raw response.
            ResultState.Error(
                ErrorResponseParser.parseErrorResponse(httpResponse)
            )
        }
    } catch (sre: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // an Error result.
        if (sre is CancellationException) throw sre
        val lsre: String = sre.message.toString()
        val logger = AppLog.logger
        // Logs only when the configured minimum severity admits Error; a null exception message is
        // logged as the text "null".
        if ((logger.config as LoggerConfig).minSeverity <= Severity.Error) {
            logger.log(Severity.Error, lsre)
        }
        // SocketTimeoutException is checked before IOException because it is a subclass and would
        // otherwise get 902. Timeouts map to 900, serialization failures to 901, other I/O to 902
        // and anything else to 903, while ClientRequestException goes to ErrorResponseParser.
        ResultState.Error(
            when (sre) {
                is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                    message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    code = 900
                )

                is SerializationException -> ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 901
                )

                is IOException -> ErrorEntity.Error(
                    message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    code = 902
                )

                is ClientRequestException -> ErrorResponseParser.parseErrorResponse((sre).response)

                else -> ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 903
                )
            }
        )
    }
    // Reporting runs after the try, so both status-based and exception-based errors reach
    // ErrorReporter; an empty methodName turns reporting off.
    if (methodName.isNotEmpty() && result is ResultState.Error) {
        ErrorReporter.report(result, methodName, methodPath)
    }
    return result
}
