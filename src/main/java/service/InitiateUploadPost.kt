/*
 * Sends a POST that starts an upload and turns each outcome into a ResultState rather than an
 * exception, except coroutine cancellation. The request is built from the caller's URL, headers,
 * query parameters, optional body and a single timeout. A success status is decoded into
 * InitiateUploadDto, while other statuses and thrown exceptions become ResultState.Error. Any
 * error result is then passed to ErrorReporter when a service name is given.
 */
package service

import assetloader.ErrorReporter
import dto.response.InitiateUploadDto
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
import app.logging.Log2
import app.config.LogLevel2
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

suspend inline fun BaseRemoteImpl.initiateUploadPost(
	serviceName: String,
	endPoint: String,
	url: String,
	header: Map<String, String>,
	queryParameters: Map<String, Any?>,
	body: Any?,
	timeoutMillis: Long,
): ResultState<InitiateUploadDto> = try {

	val response = httpClient.request {
		url(url)
		method = HttpMethod.Post

		// One timeoutMillis value bounds the whole request, the connect phase and socket
		// inactivity alike.
		timeout {
			requestTimeoutMillis = timeoutMillis
			connectTimeoutMillis = timeoutMillis
			socketTimeoutMillis = timeoutMillis
		}

		header.forEach { (key, value) ->
			header(key, value)
		}

		queryParameters.forEach { (key, value) ->
			parameter(key, value)
		}

		body?.let { data ->
			when (data) {
				is OutgoingContent -> setBody(data)
				else -> setBody(data)
			}
		}

	}

	if (response.status.isSuccess()) {
		try {
			val data = response.body<InitiateUploadDto>()
			val status = response.status.value
			// A missing X-Total-Count gives a null totalCount, while a non-numeric value throws
			// NumberFormatException, which the catch below turns into an error.
			val headers = HeaderEntity(totalCount = response.headers["X-Total-Count"]?.toInt())
			ResultState.Success(data = data, statusCode = status, headers = headers)
		} catch (e: Exception) {
			// Decoding or header failures keep the HTTP status, so a 200 with a malformed body
			// yields an Error with statusCode 200.
			ResultState.Error(errorEntity = ErrorEntity.Error(statusCode = response.status.value))
		}
	} else {
		// Non-2xx statuses are not decoded as InitiateUploadDto; the error response is parsed
		// instead.
		ResultState.Error(errorEntity = ErrorResponseParser.parseErrorResponse(response))
	}

} catch (e: Throwable) {
	// Rethrown so that coroutine cancellation propagates instead of becoming an error result.
	if (e is CancellationException) throw e
	val msg = e.message.toString()
	val logger = Log2.logger
	// The message is logged only when the logger's minimum level admits Error.
	if (logger.config.minLevel <= LogLevel2.Error) {
		logger.log(LogLevel2.Error, msg)
	}
	ResultState.Error(
		errorEntity = when (e) {
			is SocketTimeoutException, is ConnectTimeoutException -> {
				// SocketTimeoutException is an IOException, so this branch must precede the
				// IOException branch to yield 900 rather than 902.
				ErrorEntity.Error(
					statusCode = 900,
					message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید"
				)
			}

			is SerializationException -> ErrorEntity.Error(
				statusCode = 901,
				message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید."
			)

			is IOException -> ErrorEntity.Error(
				statusCode = 902,
				message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
			)

			is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)

			else -> ErrorEntity.Error(
				statusCode = 903,
				message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید."
			)
		}
	)
}.also { result ->
	if (serviceName.isNotEmpty() && result is ResultState.Error)
		// Only errors are reported, and only when serviceName is non-empty, so an empty name turns
		// reporting off.
		ErrorReporter.report(
			error = result,
			serviceName = serviceName,
			endPoint = endPoint
		)
}
