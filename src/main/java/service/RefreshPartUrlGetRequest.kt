/*
 * Performs an HTTP GET for a part URL and turns every outcome into a ResultState of PartUrlDto.
 * invokeSuspend calls execute, which sends the already expanded URL with one timeout value and the
 * given headers and query parameters. A success status has its body decoded, a non-success status
 * is parsed by ErrorResponseParser, and a thrown failure is mapped by failureState. Error results
 * are then reported as a metric under method and route.
 */
package service

import co.touchlab.kermit.Logger

import dto.response.PartUrlDto

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.serialization.SerializationException

import metrics.logBaseExceptionMetric
import network.error.ErrorResponseParser

/**
 * route is used only as the metric label; the request itself goes to routeInlined.
 */
class RefreshPartUrlGetRequest(
    private val baseRemote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val headers: Map<String, Any>,
    private val queryParameters: Map<String, Any>,
    private val timeoutMillis: Long
) {
    suspend fun invokeSuspend(): ResultState<PartUrlDto> {
        val resultState: ResultState<PartUrlDto> = try {
            val httpResponse = execute()
            if (httpResponse.status.isSuccess()) {
                try {
                    val dtoResponse: PartUrlDto = httpResponse.body()
                    // X-Total-Count becomes the header count when present and null when absent; a
                    // non-numeric value makes toInt throw, which lands in the catch below.
                    ResultState.Success(
                        data = dtoResponse,
                        httpCode = httpResponse.status.value,
                        headers = HeaderEntity(httpResponse.headers["X-Total-Count"]?.toInt())
                    )
                } catch (e: Exception) {
                    // A body that fails to decode still yields an Error carrying the response
                    // status, for example 200.
                    ResultState.Error(ErrorEntity.Error(
                        httpCode = httpResponse.status.value
                    ))
                }
            } else {
                ResultState.Error(ErrorResponseParser.parseErrorResponse(httpResponse))
            }
        } catch (e: Throwable) {
            // Exceptions from execute, such as timeouts or a ClientRequestException, get their
            // error entity here instead of propagating.
            failureState(e)
        }

        // Metrics are logged only for errors, and only when a method name was supplied.
        if (method.isNotEmpty() && resultState is ResultState.Error) {
            logBaseExceptionMetric(resultState, method, route)
        }
        return resultState
    }

    // Maps a failed request to an error entity; local failures get the fixed codes 900 to 903.
    private suspend fun failureState(
        e: Throwable
    ): ResultState<PartUrlDto> {
        Logger.e(e.message.toString())
        // SocketTimeoutException is an IOException, so the timeout branch must come before the
        // IOException branch to get 900 rather than 902.
        val entity = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    httpCode = 900
                )
            }

            is SerializationException -> {
                ErrorEntity.Error(
                    "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    httpCode = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    httpCode = 902
                )
            }

            is ClientRequestException -> {
                // The failing response carried by the exception is parsed the same way as a
                // non-success status.
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> {
                ErrorEntity.Error(
                    "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    httpCode = 903
                )
            }
        }
        return ResultState.Error(error = entity)
    }

    private suspend fun execute(): HttpResponse {
        val client: HttpClient = baseRemote.httpClient
        return client.get {
            url(routeInlined)
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            // The qualified this selects the constructor's headers map rather than the request
            // builder's own headers.
            this@RefreshPartUrlGetRequest.headers.map { (key, value) ->
                header(key, value)
            }
            queryParameters.map {
                parameter(it.key, it.value)
            }
        }
    }
}
