/*
 * Sends one POST request for a preview upload URL through the Ktor client held by BaseRemoteImpl
 * and turns every outcome into a ResultState. invoke calls send and passes 2xx responses to
 * successState. Non-2xx responses go to ErrorResponseParser, and thrown failures go to errorState.
 * Only cancellation propagates. Error results are reported to ErrorReporter with the method and
 * route strings.
 */
package service

import assetloader.ErrorReporter
import dto.response.PreviewUploadUrlDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.SerializationException
import app.logging.Log2
import app.config.LogLevel2
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

class PreviewUploadUrlRequest(
    private val remote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val url: String,
    private val headers: Map<String, Any>,
    private val queryParameters: Map<String, Any>,
    private val body: Any?,
    private val timeoutMillis: Long,
) {
    suspend operator fun invoke(): ResultState<PreviewUploadUrlDto> {
        val result = try {
            val response = send()
            if (response.status.isSuccess()) successState(response)
            else ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is neither reported nor converted. Every other
            // Throwable, Errors included, becomes an Error state.
            throw e
        } catch (t: Throwable) {
            errorState(t)
        }
        // An empty method string turns reporting off. Errors from the HTTP status, from body
        // decoding and from exceptions are all reported. Successes never are.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(result, method, route)
        }
        return result
    }

    private suspend fun send(): HttpResponse {
        val client = remote.httpClient
        return client.request {
            url(this@PreviewUploadUrlRequest.url)
            timeout { requestTimeoutMillis = timeoutMillis }
            // The this@ qualifiers pick the class's url, headers and body over the request
            // builder's members of the same name.
            this@PreviewUploadUrlRequest.headers.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
            this@PreviewUploadUrlRequest.body?.let { payload ->
                setBody(payload)
                // OutgoingContent is sent as is with no type info. Any other payload is declared
                // with the type info Any rather than its own static type.
                if (payload is OutgoingContent) {
                    bodyType = null
                } else {
                    bodyType = TypeInfo(Any::class, typeOf<Any>())
                }
            }
            // Because this is set last, the verb is always POST, whatever the constructor's method
            // string holds. That string is only used for error reporting.
            this.method = HttpMethod.Post
        }
    }

    private suspend fun successState(response: HttpResponse): ResultState<PreviewUploadUrlDto> {
        return try {
            val data = response.body<PreviewUploadUrlDto>()
            // A missing X-Total-Count header gives null. A non-numeric value throws
            // NumberFormatException, which the catch below turns into an Error.
            val totalCount = response.headers["X-Total-Count"]?.toInt()
            ResultState.Success(
                data = data,
                statusCode = response.status.value,
                headers = HeaderEntity(totalCount = totalCount)
            )
        } catch (exception: Exception) {
            // Any decoding or header failure keeps only the HTTP status. For example, a 200
            // response with malformed JSON becomes an Error with code 200.
            ResultState.Error(
                ErrorEntity.Error(
                    code = response.status.value
                )
            )
        }
    }

    private suspend fun errorState(t: Throwable): ResultState<PreviewUploadUrlDto> {
        // A null message is logged as the text "null".
        val message = t.message.toString()
        val level = LogLevel2.Error
        if (Log2.config.minLevel <= level) {
            Log2.log(level, message)
        }
        // Order matters: java.net.SocketTimeoutException is an IOException, so the timeout branch
        // must come before the IOException branch to yield 900 rather than 902.
        // ClientRequestException reuses the same parser as the non-2xx path in invoke. Anything
        // unmatched gets code 903.
        val error = when (t) {
            is SocketTimeoutException,
            is HttpRequestTimeoutException,
            is ConnectTimeoutException -> ErrorEntity.Error(
                userMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                code = 900
            )

            is SerializationException -> ErrorEntity.Error(
                userMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                code = 901
            )

            is IOException -> ErrorEntity.Error(
                userMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                code = 902
            )

            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(t.response)

            else -> ErrorEntity.Error(
                userMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                code = 903
            )
        }
        return ResultState.Error(error = error)
    }
}
