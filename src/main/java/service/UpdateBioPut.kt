/*
 * Sends an HTTP PUT through the client held by BaseRemoteImpl, with a per-request timeout,
 * headers, query parameters and an optional body, and turns the outcome into a ResultState<Unit>.
 * A 2xx status gives Success with the status code and the X-Total-Count header, and other statuses
 * are parsed by ErrorResponseParser. Exceptions go to handleStatusCode, which maps them to an
 * error with a fixed message and code. Error results are passed to ErrorReporter only when method
 * is non-empty.
 */
package service

import app.logging.Log2
import assetloader.ErrorReporter
import network.error.ErrorResponseParser

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess

import kotlinx.serialization.SerializationException

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun BaseRemoteImpl.updateBioPut(
    method: String,
    route: String,
    url: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any>,
    body: Any?,
    timeoutMillis: Long
): ResultState<Unit> {
    // Any exception from sending or reading the response becomes an Error result, so callers never
    // see a throw from here, except cancellation, which is rethrown.
    val result: ResultState<Unit> = try {
        val response = httpClient.put {
            url(url)
            // The timeout applies to this request alone, taken from timeoutMillis.
            timeout(TimeoutConfigBlock(timeoutMillis = timeoutMillis))
            header.forEach {
                header(it.key, it.value)
            }
            queryParameters.forEach {
                parameter(it.key, it.value)
            }
            // A null body leaves the request without a body, and any other value is handed to
            // setBody.
            if (body != null) {
                when (body) {
                    is OutgoingContent -> {
                        setBody(
                            body
                        )
                    }

                    else -> {
                        setBody(
                            body
                        )
                    }
                }
            }
        }
        // Only 2xx statuses take the success path, and every other status is read as an error
        // payload.
        if (response.status.isSuccess()) {
            val body: ResultState<Unit> = try {
                val data = response.call.body<Unit>()
                ResultState.Success(
                    data = data,
                    code = response.status.value,
                    header = HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                )
            } catch (ex: Exception) {
                ResultState.Error(
                    ErrorEntity.Error(
                        code = response.status.value,
                    )
                )
            }
            body
        } else {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        }
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation keeps propagating instead of being
        // reported as a failed request.
        throw ex
    } catch (ex: Throwable) {
        handleStatusCode(ex)
    }
    when (result) {
        is ResultState.Error ->
            if (method.isNotEmpty()) {
                ErrorReporter.report(
                    result,
                    method,
                    route
                )
            }
        is ResultState.Success -> {}
    }
    return result
}

// Maps a failed request to an error result carrying a user-facing message and code.
private suspend fun handleStatusCode(ex: Throwable): ResultState<Unit> {
    // A null exception message is logged as the text "null".
    val errorMessage = ex.message.toString()
    Log2.e {
        errorMessage
    }
    // Order matters here because SocketTimeoutException is an IOException, so it must be matched
    // before the IOException branch. For example, a socket timeout gives 900, not 902.
    return when (ex) {
        is SocketTimeoutException,
        is ConnectTimeoutException -> {
            ResultState.Error(
                ErrorEntity.Error(
                    message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    code = 900
                )
            )
        }

        is SerializationException -> {
            ResultState.Error(
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 901
                )
            )
        }

        is IOException -> {
            ResultState.Error(
                ErrorEntity.Error(
                    message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    code = 902
                )
            )
        }

        is ClientRequestException -> {
            // The response carried by the exception is parsed the same way as a non-2xx status
            // above.
            ResultState.Error(
                ErrorResponseParser.parseErrorResponse(ex.response)
            )
        }

        else -> {
            // Any exception not matched above, such as an IllegalStateException, gives code 903.
            ResultState.Error(
                ErrorEntity.Error(
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    code = 903
                )
            )
        }
    }
}
