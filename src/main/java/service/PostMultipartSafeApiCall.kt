/*
 * Uploads one file as a multipart form with Ktor and returns the outcome as a ResultState instead
 * of throwing. postMultipart builds the request and passes it as a lambda to
 * postMultipartSafeApiCall. That function runs the request on the receiver's httpClient, decodes a
 * 2xx body into T, and maps failing statuses and thrown exceptions to ErrorEntity.Error. If a
 * method name is given, it also passes the final state to ErrorReporter.
 */
package service

import assetloader.ErrorReporter

import entity.ErrorEntity
import entity.ResultState

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.serialization.SerializationException

import network.error.ErrorResponseParser

/**
 * The bytes go under the form field "file". timeoutMillis applies to the request, connect and
 * socket phases alike, so 30000 gives each phase 30 s.
 */
suspend inline fun <reified T : Any> BaseRemoteImpl.postMultipart(
    route: String,
    fileBytes: ByteArray,
    mimeType: String,
    fileName: String,
    timeoutMillis: Long
): ResultState<T> = postMultipartSafeApiCall {
    submitFormWithBinaryData(
        url = route,
        formData = formData {
            append("file", fileBytes, Headers.build {
                append(HttpHeaders.ContentType, mimeType)
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
            })
        }
    ) {
        timeout {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }
}

/**
 * Reified T lets body<T>() pick its deserializer at the call site. Only a non-empty method turns
 * on reporting.
 */
suspend inline fun <reified T : Any> BaseRemoteImpl.postMultipartSafeApiCall(
    method: String = "",
    route: String = "",
    request: suspend HttpClient.() -> HttpResponse
): ResultState<T> {
    var resultState: ResultState<T>
    try {

        val response = httpClient.request()
        if (response.status.isSuccess()) {
            try {
                // A 2xx body that cannot be decoded into T becomes an Error carrying the real
                // status, such as 200, with no message.
                resultState = ResultState.Success(
                    response.body<T>()
                )
            } catch (e: Exception) {
                resultState = ResultState.Error(
                    ErrorEntity.Error(status_code = response.status.value)
                )
            }
        } else {
            // تلاش برای parse کردن پیام خطا
            val parsedError = ErrorResponseParser.parseErrorResponse(response) as ErrorEntity.Error
            resultState = ResultState.Error(parsedError)
        }
    } catch (e: Throwable) {
        logger.e(e.message.toString())

        // Codes 900 to 903 are local codes, not HTTP statuses. SocketTimeoutException is an
        // IOException, so the timeout branch must stay above the IOException branch, or timeouts
        // would come out as 902.
        val error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException ->
                ErrorEntity.Error(
                    status_message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    status_code = 900
                )

            is kotlinx.serialization.SerializationException ->
                ErrorEntity.Error(
                    status_message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    status_code = 901
                )

            is IOException ->
                ErrorEntity.Error(
                    status_message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                    status_code = 902
                )

            is ClientRequestException ->
                ErrorResponseParser.parseErrorResponse(e.response) as ErrorEntity.Error

            else ->
                ErrorEntity.Error(
                    status_message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    status_code = 903
                )
        }

        resultState = ResultState.Error(error)
    }
    // postMultipart passes no method, so uploads made through it are never reported.
    if (method.isNotEmpty()) {
        ErrorReporter.report(resultState, method, route)
    }
    return resultState

}
