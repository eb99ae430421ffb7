/*
 * Sends one POST request built from the caller's URL, headers, query parameters and optional body,
 * all under a single timeout, and turns every outcome into a ResultState. A success status decodes
 * the body and reads an item-count header. Any other status goes through ErrorResponseParser.
 * Thrown errors are mapped to coded ErrorEntity values, and any error result is then reported if a
 * method key is given.
 */
package service

import co.touchlab.kermit.Logger
import dto.response.AuthDto
import dto.response.BaseDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import java.net.SocketTimeoutException
import network.error.ErrorResponseParser
import assetloader.ErrorReporter

// Sends a POST request to [req] and wraps the outcome in a ResultState; failed results are reported when [methodKey] is not empty.
suspend inline fun <reified B : Any>
BaseRemoteImpl.requestQrPairingInlined(
    methodKey: String,
    req: String,
    route: String,
    header: Map<String, Any?>,
    query: Map<String, Any?>,
    body: B?,
    timeoutMillis: Long
): ResultState<BaseDto<AuthDto.QrPairingRequestResponse>> {
    return try {
        val client: HttpClient = httpClient

        val response: HttpResponse = client.post {
            url(req)
            // The same value limits the whole request, the connection and socket inactivity, so
            // 5000 gives each of them 5000 ms.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (k, v) -> header(k, v) }
            query.forEach { (k, v) -> parameter(k, v) }
            // A null body skips setBody entirely, so the request is sent without content.
            body?.let {
                if (it is OutgoingContent) {
                    setBody(it)
                } else {
                    setBody(it)
                }
            }
        }

        if (response.status.isSuccess()) {
            try {
                val backendResponse = response.body<BaseDto<AuthDto.QrPairingRequestResponse>>()
                // A missing X-Total-Count header yields null, while a non-numeric value such as
                // "abc" throws in toInt and ends in the catch below.
                val headerEntity = HeaderEntity(
                    totalItems = response.headers["X-Total-Count"]?.toInt()
                )
                ResultState.Success(
                    data = backendResponse,
                    code = response.status.value,
                    headers = headerEntity
                )
            } catch (e: Exception) {
                // A decode or header-parsing failure keeps the success status, for example 200,
                // but carries no message.
                ResultState.Error(
                    ErrorEntity.Error(
                        code = response.status.value
                    )
                )
            }
        } else {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
        }

    } catch (e: Throwable) {
        Logger.e(e.message.toString())
        // SocketTimeoutException is an IOException, so the timeout branch must come before the
        // IOException branch or a timeout would get code 902 instead of 900.
        val errorEntity: ErrorEntity.Error = when (e) {
            is SocketTimeoutException,
            is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                ErrorEntity.Error("سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", code = 900)
            }
            is kotlinx.serialization.SerializationException -> {
                ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", code = 901)
            }
            is java.io.IOException -> {
                ErrorEntity.Error("خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید", code = 902)
            }
            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
            else -> ErrorEntity.Error("متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", code = 903)
        }
        ResultState.Error(errorEntity)
    }.also { result ->
        if (methodKey.isNotEmpty() && result is ResultState.Error) {
            // Runs both for non-success statuses and for caught exceptions, never for successes;
            // an empty methodKey turns reporting off.
            ErrorReporter.report(result, methodKey, route)
        }
    }
}
