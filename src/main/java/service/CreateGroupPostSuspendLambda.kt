/*
 * Sends one POST request to create a group and turns every outcome into a ResultState instead of
 * throwing, except cancellation. invoke runs sendRequest, then either decodes a success body with
 * its total-count header or maps error statuses and thrown exceptions to ErrorEntity values. Error
 * results are then passed to ErrorReporter with method and route when method is non-empty.
 */
package service

import dto.response.BaseDto
import dto.response.GroupDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import network.error.ErrorResponseParser
import assetloader.ErrorReporter
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

/**
 * method and route are used only for error reporting; the request itself goes to routeInlined.
 */
class CreateGroupPostSuspendLambda(
    private val baseRemote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val headerInlined: Map<String, Any?>,
    private val queryParametersInlined: Map<String, Any?>,
    private val bodyInlined: Any?,
    private val timeoutMillisInlined: Long
) {
    /**
     * Builds a new request on each call and executes it on the client held by baseRemote.
     */
    private suspend fun sendRequest(): HttpResponse {
        return HttpRequestBuilder()
            .apply {
                // The verb is fixed to POST here; the method constructor field does not affect it.
                method = HttpMethod.Post
                url(routeInlined)
                // One value caps the request, connect and socket times alike.
                timeout { requestTimeoutMillis = timeoutMillisInlined ; connectTimeoutMillis = timeoutMillisInlined ; socketTimeoutMillis = timeoutMillisInlined }
                headerInlined.forEach { header(it.key, it.value) }
                queryParametersInlined.forEach { parameter(it.key, it.value) }
                bodyInlined?.let { setBody(it) }
            }
            .run { HttpStatement(this, baseRemote.httpClient).execute() }
    }

    /**
     * Returns Success only for a 2xx status whose body decodes; every other case yields Error.
     */
    suspend operator fun invoke(): ResultState<BaseDto<GroupDto.CreateGroupResponse>> {
        val result : ResultState<BaseDto<GroupDto.CreateGroupResponse>> = try {
            val response = this.sendRequest()
            if (response.status.isSuccess()) {
                try {
                    // A missing X-Total-Count header gives a null count, while a non-numeric one
                    // makes toInt throw and lands in the catch below.
                    ResultState.Success(
                        response.body<BaseDto<GroupDto.CreateGroupResponse>>(),
                        response.status.value,
                        HeaderEntity(
                            response.headers["X-Total-Count"]?.toInt()
                        )
                    )
                } catch (e: Exception) {
                    // این‌جا اگر deserialize شکست بخورد (مثلاً JSON خالی یا نامطابق)
                    ResultState.Error(
                        ErrorEntity.Error(statusCode = response.status.value)
                    )
                }
            } else {
                // Non-2xx responses are parsed for the server's own error details rather than
                // given a local code.
                ResultState.Error(
                    ErrorResponseParser.parseErrorResponse(response)
                )
            }
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation still propagates instead of becoming an Error
            // result.
            if (e is CancellationException) throw e
            // A null message is logged as the text "null".
            val message = e.message.toString()
            val logger = Log2.logger
            val severity = LogLevel2.Error
            if ((logger.config as LogConfig).minSeverity <= severity) {
                logger.log(severity, message)
            }
            // Order matters: both timeout types extend IOException, so the timeout branch must
            // come first or they would get 902. Codes 900 to 903 lie outside the HTTP status
            // range, which marks failures that produced no usable response.
            val errorEntity = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    ErrorEntity.Error(
                        title = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        statusCode = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        title = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        statusCode = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        title = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        statusCode = 902
                    )
                }

                is ClientRequestException -> {
                    // ClientRequestException carries the failed response, so it is parsed like a
                    // non-2xx status.
                    ErrorResponseParser.parseErrorResponse(e.response)
                }

                else -> {
                    ErrorEntity.Error(
                        title = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        statusCode = 903
                    )
                }
            }
            ResultState.Error(errorEntity)
        }
        // Success results are never reported.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(
                result,
                method,
                route
            )
        }
        return result

    }
}
