/*
 * Performs a PATCH request through the receiver's httpClient and folds every outcome (success,
 * non-2xx status, unreadable body or thrown exception) into a ResultState<T>. The route is used
 * exactly as given, while routeTemplate and method only feed ErrorReporter after the result is
 * built. The function is inline and reified so that response.body<T>() can resolve T at each call
 * site.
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
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException

internal suspend inline fun <reified T: Any> BaseRemoteImpl.patchSafeApiCall(
    method: String,
    routeTemplate: String,
    route: String,
    header: Map<String, Any?>,
    queryParameters: Map<String, Any?>,
    body: Any?,
    timeoutMillis: Long
): ResultState<T> {
        val result: ResultState<T> = try {
            // The single timeoutMillis value is applied to the whole request, to the connection
            // and to each socket read alike.
            val response: HttpResponse = httpClient.patch(route) {
    		timeout {
                        requestTimeoutMillis = timeoutMillis
                        connectTimeoutMillis = timeoutMillis
                        socketTimeoutMillis = timeoutMillis
                    }

                    header.forEach { (k, v) -> header(k, v) }
                    queryParameters.forEach { (k, v) -> parameter(k, v) }
                    // A null body sends no payload rather than a serialized null.
                    body?.let { setBody(it) }
 	    }

            // A non-2xx response becomes an error from ErrorResponseParser without trying to read
            // the body as T.
            if (!response.status.isSuccess()) {
                ResultState.Error(ErrorResponseParser.parse(response))
            } else {
                try {
                    ResultState.Success(response.body<T>())
                } catch (e: Exception) {
                    // The body could not be read as T; report the HTTP status instead
                    ResultState.Error(
                        ErrorEntity.Error(
                            statusCode = response.status.value
                        )
                    )
                }
            }

        } catch (e: Throwable) {
           
                Logger.e { e.message.toString() }
                // Order matters here: java.net.SocketTimeoutException is a subclass of
                // IOException, so the timeout branch must come before the IOException branch for
                // it to get statusCode 900 rather than 902.
                val err = when (e) {
                    is SocketTimeoutException, is ConnectTimeoutException ->
                        ErrorEntity.Error("سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", statusCode = 900)

                    is SerializationException ->
                        ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", statusCode = 901)

                    is IOException ->
                        ErrorEntity.Error(
                            "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                            statusCode = 902
                        )

                    is ClientRequestException ->
                        ErrorResponseParser.parse(e.response)

                    else ->
                        ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", statusCode = 903)
                }
                ResultState.Error(err)
        }
        // An empty method name skips reporting, and the result is returned either way.
        if (method.isNotEmpty()) {
            ErrorReporter.report(
                result,
                method,
                routeTemplate
            )
        }
        return result
}
