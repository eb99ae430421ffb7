/*
 * Sends a PUT request and turns its outcome into a ResultState instead of throwing. The request
 * gets one timeout value for the request, connect and socket phases, along with the given headers,
 * query parameters and optional body. A 2xx reply is decoded as the success value. Other statuses
 * and thrown errors become ResultState.Error: server error bodies go through ErrorResponseParser,
 * and local failures get fixed codes 900 to 903. When method is non-empty, the result is passed to
 * ErrorReporter with method and route before it is returned.
 */
package service

import assetloader.ErrorReporter
import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import network.error.ErrorResponseParser
import kotlinx.serialization.SerializationException

suspend fun BaseRemoteImpl.putSafeApiCall(
    method: String,
    route: String,
    apiUrl: String,
    header: Map<String, String>,
    queryParameters: Map<String, String>,
    body: Any?,
    timeoutMillis: Long
): ResultState <Any>{
    val response = try {
        val response = httpClient.put (apiUrl) {

            // The same timeoutMillis bounds the whole request, the connection setup and the idle
            // gap between socket packets.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }

            header.forEach { (key, value) -> header(key, value) }

            queryParameters.forEach { (key, value) -> parameter(key, value) }
            // With a null body, setBody is skipped and no payload is sent.
            if (body != null) {
                setBody(body)

            }
        }
        if (response.status.isSuccess()) {
            // Decoding can still fail on a 2xx reply. That failure becomes an Error carrying the
            // HTTP status, for example 200, and does not reach the outer catch.
            try {
                ResultState.Success<Any>(response.body())
            } catch (e: Exception) {
                ResultState.Error<Any>(
                    ErrorEntity.Error(code = response.status.value)
                )
            }
        } else {
            ResultState.Error<Any>(ErrorResponseParser.parseErrorResponse(response))
        }
    } catch (e: Throwable) {
        Logger.e { e.message.toString() }

        // The timeout branches must come before IOException, because SocketTimeoutException is an
        // IOException and would otherwise get 902 instead of 900.
        val errorEntity = when (e) {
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
                // ClientRequestException carries the failed response, so its body is parsed the
                // same way as a non-success status.
                ErrorResponseParser.parseErrorResponse(e.response)
            }

            else -> {
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 903
                )
            }
        }
        ResultState.Error<Any>(errorEntity)
    }
    // Only named requests are reported
    if (method.isNotEmpty()) {
        // The report receives the final ResultState, whether it is a success or an error.
        ErrorReporter.report(response, method, route)

    }
    return response

}
