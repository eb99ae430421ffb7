/*
 * Sends an HTTP PUT through the client from BaseRemoteImpl and turns every outcome into a
 * ResultState, so callers never get an exception from it. Headers, query parameters, an optional
 * body and a per-request timeout are applied to the request. A success status gives Success with
 * the status code and an optional total count. Failure statuses and thrown errors become Error
 * values with a code, and any Error is reported under the feature and function names when a
 * feature name is given.
 */
package service

import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import network.error.ErrorResponseParser
import app.locale.LanguageTag

/**
 * Values in headers and parameters are passed as they are to Ktor's header and parameter builders.
 * The result is ResultState<*> because success carries Unit and errors carry Nothing.
 */
internal suspend fun BaseRemoteImpl.putRequest(
    featureName: String,
    functionName: String,
    url: String,
    headers: Map<String, Any?>,
    parameters: Map<String, Any?>,
    body: Any?,
    timeOut: Long

): ResultState<*> {

    val responseResult = try {
       val client :HttpClient = getHttpClient()
        val response: HttpResponse = client.put(url) {
            // timeOut is in milliseconds and limits the whole request, for this call only.
            timeout { requestTimeoutMillis = timeOut }
            headers.forEach { (k, v) ->
                header(k, v)
            }

            parameters.forEach { (k, v) ->
                parameter(k, v)
            }

            if (body != null) {
                // An OutgoingContent body is sent already encoded. Any other non-null object goes
                // to setBody as it is for the client to convert, and a null body sends no content.
                val content = body as? OutgoingContent
                if (content != null) setBody(content) else setBody(body)
            }
        }

        if (response.status.isSuccess()) {
            try {
                // The payload is read as Unit, so only the status and headers matter. A missing
                // X-Total-Count header gives a null count. A non-numeric one makes toInt throw,
                // and the inner catch then returns Error carrying the success status code, for
                // example 200.
                val data = response.body<Unit>()
                ResultState.Success(
                    data = data,
                    code = response.status.value,
                    headers = HeaderEntity(
                        response.headers["X-Total-Count"]?.toInt()
                    )
                )
            } catch (e: Exception) {
                ResultState.Error<Nothing>(error = ErrorEntity.Error(code = response.status.value))
            }

        } else {
            // The parser turns a non-2xx response into an ErrorEntity. The cast requires that
            // entity to be ErrorEntity.Error; any other result throws here and ends in the 903
            // branch below.
            val error = ErrorResponseParser.saveCallValidator(response) as ErrorEntity.Error
            ResultState.Error<Nothing>(
                error = error
            )
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Every throwable is logged first. It is then mapped either to a fixed user-facing message
        // with a code from 900 to 903, or to the server error parsed from the response.
        Logger.e(e.message.toString())

        // SocketTimeoutException is itself an IOException, so the timeout branch must stay above
        // the IOException branch. Otherwise timeouts would report 902 instead of 900.
        when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ResultState.Error<Nothing>(
                    error = ErrorEntity.Error(
                        message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        code = 900
                    )
                )
            }

            is SerializationException -> {
                ResultState.Error<Nothing>(
                    error = ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 901
                    )
                )
            }

            is IOException -> {
                ResultState.Error<Nothing>(
                    error = ErrorEntity.Error(
                        message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                        code = 902
                    )
                )
            }

            is ClientRequestException -> {
                // ClientRequestException carries the 4xx response, which is parsed the same way as
                // an unsuccessful status above.
                ResultState.Error<Nothing>(
                    error = ErrorResponseParser.saveCallValidator(e.response) as ErrorEntity.Error
                )
            }

            else -> {
                ResultState.Error<Nothing>(
                    error = ErrorEntity.Error(
                        message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        code = 903
                    )
                )

            }
        }

    }

    // An empty featureName turns reporting off, and successes are never reported.
    if (featureName.isNotEmpty() && responseResult is ResultState.Error<*>) {
        LanguageTag.logError(responseResult, featureName, functionName)
    }
    return responseResult
}
