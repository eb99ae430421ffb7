/*
 * Sends a GET request for a group's members and turns every outcome into a ResultState instead of
 * letting it propagate. The request uses the configured URL, headers, query parameters and a
 * single timeout. A success status is decoded into BaseDto together with the total count from the
 * X-Total-Count header. Error statuses and thrown exceptions become ResultState.Error, which is
 * reported only when a non-empty method name was given.
 */
package service

import assetloader.ErrorReporter
import dto.response.BaseDto
import dto.response.GroupDto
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
import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The method and route strings are used only for error reporting; the HTTP verb itself is always
 * GET.
 */
class GroupMembersGetCall(
    private val baseRemote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val queryParameters: Map<String, Any?>,
    private val timeoutMillis: Long,
) {

    suspend fun execute(): ResultState<BaseDto<GroupDto.GroupMembersResponse>> {
        // The outer try covers sending and status handling, so anything thrown while sending ends
        // up in the catch below and is mapped to an error entity.
        val result: ResultState<BaseDto<GroupDto.GroupMembersResponse>> = try {
            val response = sendRequest()

            if (response.status.isSuccess()) {
                // If the body can't be decoded, or X-Total-Count is present but not a valid Int so
                // toInt throws, the inner catch returns an Error that carries only the HTTP
                // status.
                try {
                    val data = response.body<BaseDto<GroupDto.GroupMembersResponse>>()

                    ResultState.Success(
                        data,
                        response.status.value,
                        HeaderEntity(
                            totalCount = response.headers["X-Total-Count"]?.toInt(),
                        )
                    )
                } catch (_: Exception) {
                    ResultState.Error(
                        ErrorEntity.Error(
                            httpErrorStatus = response.status.value
                        )
                    )
                }
            } else {
                // A non-success status, for example 404, is turned into an error entity by parsing
                // the response itself.
                ResultState.Error(
                    ErrorResponseParser.parseErrorResponse(response)
                )
            }
        } catch (throwable: Throwable) {
            // A null exception message becomes the text "null" here.
            val message = throwable.message.toString()
            val logger = Log.logger
            // Logs only when the configured minimum severity admits the Error level.
            if (logger.config.minSeverity <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }

            // Branch order matters: SocketTimeoutException is itself an IOException, so the
            // timeout case must come first or timeouts would get the 902 entity.
            val errorEntity: ErrorEntity.Error = when (throwable) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    ErrorEntity.Error(
                        customErrorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        httpErrorStatus = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        customErrorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        httpErrorStatus = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        customErrorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        httpErrorStatus = 902
                    )
                }

                is ClientRequestException -> {
                    // Uses the same parser as the non-success branch, applied to the response
                    // carried by the exception.
                    ErrorResponseParser.parseErrorResponse(throwable.response)
                }

                else -> {
                    ErrorEntity.Error(
                        customErrorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        httpErrorStatus = 903
                    )
                }
            }

            ResultState.Error(errorEntity)
        }

        // Reporting is skipped when method is empty, and successful results are never reported.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(result, method, route)
        }

        return result
    }

    private suspend fun sendRequest(): HttpResponse {
        return baseRemote.httpClient.request {
            // Qualified with the class name so that the constructor's url string is used, not the
            // request builder's own url.
            url(this@GroupMembersGetCall.url)
            timeout(
                GroupMembersTimeoutConfig(
                    timeoutMillis = timeoutMillis,
                )
            )
            for ((name, value) in headers) {
                header(name, value)
            }
            for ((name, value) in queryParameters) {
                parameter(name, value)
            }
            // Inside the builder, method resolves to the request's HTTP method, so this sets GET
            // and leaves the constructor's method string untouched.
            method = HttpMethod.Get
        }
    }
}
