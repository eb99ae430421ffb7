/*
 * Sends an HTTP DELETE through the client held by a BaseRemoteImpl and turns every outcome into a
 * ResultState<Unit>. The private executeClearGroupChatDelete builds and sends the request and only
 * throws. The public function maps a 2xx response to Success, other responses to a parsed error,
 * and thrown exceptions to an Error with a fixed status code. Cancellation is rethrown, and Error
 * results are passed to ErrorReporter.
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.content.OutgoingContent
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * route is only passed to ErrorReporter, while routeInlined is the URL actually requested.
 */
internal suspend fun clearGroupChatDelete(
    impl: BaseRemoteImpl,
    requestFunctionName: String,
    route: String,
    routeInlined: String,
    header: Map<String, Any>,
    queryParameters: Map<String, Any>,
    body: Any?,
    timeoutMillis: Long
): ResultState<Unit> {
    return try {
        val response: HttpResponse = executeClearGroupChatDelete(
            impl = impl,
            routeInlined = routeInlined,
            header = header,
            queryParameters = queryParameters,
            body = body,
            timeoutMillis = timeoutMillis
        )

        // A non-2xx response that comes back without an exception goes to ErrorResponseParser.
        if (response.status.isSuccess()) {
            // Reading the body or the header can still fail after a 2xx status. For example, an
            // X-Total-Count of "abc" makes toInt throw NumberFormatException, which yields an
            // Error carrying that 2xx status code.
            try {
                ResultState.Success(
                    data = response.body<Unit>(),
                    statusCode = response.status.value,
                    headers = HeaderEntity(total = response.headers["X-Total-Count"]?.toInt())
                )
            } catch (e: Exception) {
                ResultState.Error(
                    error = ErrorEntity.Error(statusCode = response.status.value)
                )
            }
        } else {
            ResultState.Error(
                error = ErrorResponseParser.parseErrorResponse(response)
            )
        }
    } catch (e: Throwable) {
        // Cancellation must propagate so the calling coroutine stops instead of receiving an
        // Error.
        if (e is CancellationException) throw e
        // A null message becomes the string "null" here.
        val message = e.message.toString()
        val logger = Log2
        val severity = LogLevel2.Error
        // Only log when the configured minimum severity allows errors
        if ((logger.config as LogConfig).minSeverity <= severity) {
            logger.processLog(severity, message)
        }

        ResultState.Error(
            error = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    // java.net.SocketTimeoutException is a subclass of IOException, so this branch
                    // must stay above the IOException one, or timeouts would get 902.
                    ErrorEntity.Error(
                        message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                        statusCode = 900
                    )
                }

                is SerializationException -> {
                    // 2xx body decoding is caught by the inner try, so this branch only sees
                    // failures from sending or from ErrorResponseParser.
                    ErrorEntity.Error(
                        message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        statusCode = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                        statusCode = 902
                    )
                }

                is ClientRequestException -> {
                    // The exception carries the failed response, which is parsed like a non-2xx
                    // response.
                    ErrorResponseParser.parseErrorResponse(e.response)
                }

                else -> {
                    // Because Throwable is caught, non-Exception errors also land here with 903.
                    ErrorEntity.Error(
                        message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        statusCode = 903
                    )
                }
            }
        )
    }.also {
        // This runs after either path, so only Error results are reported, whether from responses
        // or exceptions, and only when a name is given.
        if (requestFunctionName.isNotEmpty() && it is ResultState.Error)
            ErrorReporter.report(
                state = it,
                requestFunctionName = requestFunctionName,
                route = route,
            )
    }
}

/**
 * Builds a fresh HttpRequestBuilder and sends it with impl.httpClient, leaving all error mapping
 * to the caller.
 */
private suspend fun executeClearGroupChatDelete(
    impl: BaseRemoteImpl,
    routeInlined: String,
    header: Map<String, Any>,
    queryParameters: Map<String, Any>,
    body: Any?,
    timeoutMillis: Long
): HttpResponse {

    val builder = HttpRequestBuilder().apply {

        url(routeInlined)

        timeout(CreateGroupTimeoutConfig(timeoutMillis = timeoutMillis))

        // Header and query values are typed Any, and Ktor stores them as their string form.
        header.forEach { header(it.key, it.value) }

        queryParameters.forEach { parameter(it.key, it.value) }

        // A null body leaves the request without content.
        if (body != null) when (body) {
            is OutgoingContent -> setBody(body)
            else -> setBody(body)
        }

        method = HttpMethod.Delete
    }

    return impl.httpClient.request(builder)
}
