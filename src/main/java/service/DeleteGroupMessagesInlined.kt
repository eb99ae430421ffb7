/*
 * Sends one HTTP request through the receiver's httpClient to routeInlined and turns every outcome
 * into a ResultState<Unit>. The request is built from the header and query maps, an optional body
 * and one timeout value. A non-2xx status goes to ErrorResponseParser, while a 2xx reads the body
 * and the X-Total-Count header. Any Throwable, from the request or from error parsing, is logged
 * and mapped by its type, and afterwards an error state is reported when method is non-empty.
 */
package service

import app.logging.Log2
import app.config.LogLevel2
import assetloader.ErrorReporter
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
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

public suspend inline fun BaseRemoteImpl.deleteGroupMessagesInlined(method: String, route: String, routeInlined: String, header: Map<String, Any>, queryParameters: Map<String, Any>, body: Any?, timeoutMillis: Long): ResultState<Unit> {
    val state: ResultState<Unit> = try {
        val result = httpClient.request {
            url(routeInlined)
            // The single timeoutMillis bounds the whole request, the connect and each socket wait
            // alike.
            timeout {
                this.requestTimeoutMillis = timeoutMillis
                this.connectTimeoutMillis = timeoutMillis
                this.socketTimeoutMillis = timeoutMillis
            }
            for ((key, value) in header) { header(key, value) }
            for ((key, value) in queryParameters) { parameter(key, value) }
            if (body != null) {
                // OutgoingContent is assigned directly with a null bodyType so it is sent as-is,
                // while any other object goes through setBody with its type information.
                if (body !is OutgoingContent) {
                    setBody(body)
                } else {
                    this.body = body
                    this.bodyType = null
                }
            }
            // Inside the builder, a bare `method` is the String parameter, so the request's HTTP
            // method is set through `this`; this always sends DELETE whatever `method` holds.
            this.method = HttpMethod.Delete
        }
        if (!result.status.isSuccess()) {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(result))
        } else {
            try {
                // A header of "25" gives total = 25 and a missing header gives null, while a
                // non-numeric value throws NumberFormatException, which is caught below.
                val total = result.headers["X-Total-Count"]?.toInt()

                ResultState.Success(
                    data = result.call.body<Unit>(),
                    statusCode = result.status.value,
                    header = HeaderEntity(
                        total = total
                    ),
                )
            } catch (e: Exception) {
                // A failure while reading the body or the count header still yields an Error that
                // keeps the real status code.
                ResultState.Error(ErrorEntity.Error(
                    statusCode = result.status.value
                ))
            }
        }
    } catch (e: Throwable) {
        val exception = e
        // A null message becomes the text "null" here.
        val message = e.message.toString()
        if (Log2.config.minSeverity <= LogLevel2.Error) {
            Log2.log(LogLevel2.Error, message)
        }
        // Both timeout types are also IOExceptions, so they must be matched before the IOException
        // branch to get code 900 rather than 902.
        ResultState.Error(when (exception) {
            is ConnectTimeoutException, is SocketTimeoutException -> ErrorEntity.Error("سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", statusCode = 900)
            is SerializationException -> ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", statusCode = 901)
            is IOException -> ErrorEntity.Error("خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید", statusCode = 902)
            is ClientRequestException -> {
                val networkException = exception
                ErrorResponseParser.parseErrorResponse(networkException.response)
            }
            else -> ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", statusCode = 903)
        })
    }
    // Reporting uses route, not routeInlined, and an empty method turns it off.
    if (method.isNotEmpty() && state is ResultState.Error) {
        ErrorReporter.report(state, method, route)
    }
    return state
}
