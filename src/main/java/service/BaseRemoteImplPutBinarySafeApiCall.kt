/*
 * Sends a byte array with HTTP PUT through the receiver's httpClient and turns every outcome into
 * a ResultState instead of throwing. A success status yields Success with the body decoded as T. A
 * failed status or an undecodable body yields Error. Any thrown exception is logged and mapped by
 * its type to an ErrorEntity. The result then goes to reportErrorIfNeeded unless method is empty.
 */
package service

import entity.ErrorEntity
import entity.ResultState

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import app.logging.Log2 as Logger

import network.error.ErrorResponseParser

import reporting.reportErrorIfNeeded

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.serialization.SerializationException

/**
 * T is reified so that response.body<T>() can pick the decoder for the caller's type at run time.
 */
internal suspend inline fun <reified T> BaseRemoteImpl.putBinarySafeApiCall(
    method: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any?>,
    contentType: String,
    data: ByteArray,
    timeoutMillis: Long,
): ResultState<T> {
    return try {
        val response =
            httpClient.request {
                url(routeInlined)

                // The single timeoutMillis value bounds the whole request, the connect phase and
                // socket inactivity alike.
                timeout {
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    socketTimeoutMillis = timeoutMillis
                }

                header.forEach { (key, value) ->
                    this.header(key, value)
                }

                // Explicitly set content type
                val mediaType = ContentType.parse(contentType)
                this.contentType(mediaType)

                setBody(data)

                // The HTTP verb is always PUT; the method parameter only names the call when it is
                // reported.
                this.method = HttpMethod.Put
            }

        if (response.status.isSuccess()) {
            // A body that cannot be read is reported with the response status code
            try {
                ResultState.Success<T>(response.body<T>())
            } catch (e: Exception) {
                ResultState.Error<T>(ErrorEntity.Error(code = response.status.value))
            }
        } else {
            // For a non-2xx status, the ErrorEntity is built by ErrorResponseParser from the
            // response itself.
            ResultState.Error<T>(ErrorResponseParser.parseErrorResponse(response))
        }
    } catch (e: Throwable) {
        val errorMessage = e.message.toString()
        Logger.e { errorMessage }
        // Branch order matters: java.net.SocketTimeoutException is an IOException, so the timeout
        // case must come before the IOException case. Otherwise timeouts would get code 902
        // instead of 900.
        ResultState.Error<T>(
            when (e) {
                // Timeout exceptions
                is SocketTimeoutException,
                is ConnectTimeoutException,
                ->
                    ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        code = 900,
                    )

                // Serialization errors
                is SerializationException,
                ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901,
                    )

                // Client errors (4xx)
                is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)

                // IO/Network errors
                is IOException ->
                    ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        code = 902,
                    )

                // Generic errors
                else ->
                    ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 903,
                    )
            },
        )
    }.also {
        // Both success and error results are passed on for reporting, and an empty method skips
        // this step.
        if (method.isNotEmpty()) {
            it.reportErrorIfNeeded(method, route)
        }
    }
}
