/*
 * Sends a POST request through the receiver's HTTP client and turns every outcome into a
 * ResultState. A success status gives Success with the body read as MapperAdapter, the status code
 * and an optional total count. A failing status, an unreadable body or a thrown exception gives
 * Error. Any Error is then passed to ErrorReporter when a service name is given. The function is
 * inline with a reified type so the response type is still known when the body is read.
 */
package service

import assetloader.ErrorReporter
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
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import app.config.LogSettings as LogConfig
import app.logging.Log2
import app.config.LogLevel2
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The opt-in is required because the builder's bodyType is assigned directly below.
 */
@OptIn(InternalAPI::class)
internal suspend inline fun <reified MapperAdapter : Any> BaseRemoteImpl.confirmPreviewUploadPost(
    serviceName: String,
    endpoint: String,
    route: String,
    header: Map<String, Any?> = emptyMap(),
    queryParameters: Map<String, Any?> = emptyMap(),
    body: Any? = null,
    timeoutMillis: Long,
): ResultState<*> {
    // Any Throwable from building, sending or reading the request, except cancellation, ends up
    // as ResultState.Error instead of propagating.
    return try {

        val httpClient = getHttpClient()
        val statement = HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(route)

                // Each phase gets the full timeoutMillis, so the connect and the socket limits can
                // each use up to that amount, while the request limit caps the whole call.
                timeout {
                    requestTimeoutMillis = timeoutMillis // زمان کلی درخواست
                    connectTimeoutMillis = timeoutMillis // زمان اتصال
                    socketTimeoutMillis = timeoutMillis   // زمان خواندن/نوشتن داده‌ها
                }
                header.forEach { (key, value) ->
                    header(key, value)
                }
                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }
                body?.apply {

                    // OutgoingContent is sent as-is with no type info, so no serializer touches
                    // it; any other object is tagged with Any as its declared type.
                    if (this is OutgoingContent) {
                        setBody(this)
                        bodyType = null
                    } else {
                        setBody(this)
                        bodyType = typeInfo<Any>()
                    }
                }
                method = HttpMethod.Post
            }, client = httpClient
        )

        // If the client is set to throw on failing statuses, that exception reaches the
        // ClientRequestException branch below rather than this when.
        val response = statement.execute()
        when {
            !response.status.isSuccess() -> {
                // bad status or failed status
                ResultState.Error(
                    errors = ErrorResponseParser.parseErrorResponse(
                        response = response
                    )
                )
            }
            else -> {
                // success status
                try {
                    // A missing X-Total-Count gives null, but a non-numeric one throws. Like a
                    // body that fails to decode, this turns a success into an Error carrying only
                    // the status code, such as 200. It is caught here, so it never reaches the
                    // outer 901 branch.
                    val result = response.call.body<MapperAdapter>()

                    ResultState.Success(
                        data = result,
                        status = response.status.value,
                        header = HeaderEntity(totalCount = response.headers["X-Total-Count"]?.toInt())
                    )
                }catch (e:Exception){
                    ResultState.Error(errors= ErrorEntity.Error(
                        code = response.status.value
                    ))
                }
            }
        }
    } catch (exception: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // an Error.
        if (exception is CancellationException) throw exception
        // A null message becomes the text "null" rather than failing.
        val errorMessage = exception.message.toString()
        val logLevel = LogLevel2.Error
        // Only log when the configured minimum level allows errors
        if ((Log2.config as LogConfig).minLevel <= logLevel) {
            Log2.log(logLevel, errorMessage)
        }
        // The timeout case must come before IOException because SocketTimeoutException is an
        // IOException and would otherwise get code 902.
        val errors: ErrorEntity = when (exception) {
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                code = 900
            )

            is SerializationException -> ErrorEntity.Error(
                message = "متاسفانه خطایی رخ داده است. لطفا بعدا دوباره تلاش کنید.",
                code = 901
            )

            is IOException -> ErrorEntity.Error(
                message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                code = 902
            )

            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(
                response = exception.response
            ) // 401, 404, ...


            else -> ErrorEntity.Error(
                message = "متاسفانه خطایی رخ داده است. لطفا بعدا دوباره تلاش کنید.",
                code = 903
            )
        }
        // This value becomes the try expression's result, which then reaches the reporting step.
        ResultState.Error(
            errors = errors
        )
    }.also { res ->
        if (serviceName.isNotEmpty() && res is ResultState.Error) {
            // Reporting covers both status-based and exception-based errors; an empty serviceName
            // turns it off.
            ErrorReporter.report(res, serviceName, endpoint)
        }
    }
}
