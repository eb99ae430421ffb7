/*
 * Sends a GET for blocked users through remote's httpClient and turns every outcome into a
 * ResultState. A success status gives the decoded BaseDto and the X-Total-Count header, and any
 * other status gives a server error read by ErrorResponseParser. A thrown exception becomes a
 * coded ErrorEntity. Coroutine cancellation is rethrown, not wrapped. Once the result is built,
 * any Error is passed to ErrorReporter when a method name was given.
 */
package service

import app.logging.Log2 as Log
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import assetloader.ErrorReporter
import dto.response.BaseDto
import dto.response.BlockedUsersDto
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
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import network.error.ErrorResponseParser

/**
 * The request always goes to routeInlined with GET. method is only the reporting context and route
 * only the endpoint label, so neither changes what is sent.
 */
internal suspend fun getBlockedUsersInlined(
    remote: BaseRemoteImpl,
    method: String,
    route: String,
    routeInlined: String,
    headers: Map<String, Any>,
    queryParameters: Map<String, Any>,
    timeoutMillis: Long
): ResultState<BlockedUsersDto> {
    return try {
        val response = remote.httpClient.request {
            url(routeInlined)
            // One value sets all three limits, so 10000 caps connecting, each socket wait and the
            // whole request at ten seconds each.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            headers.forEach { (k, v) -> header(k, v) }
            queryParameters.forEach { (k, v) -> parameter(k, v) }
            this.method = HttpMethod.Get
        }

        if (response.status.isSuccess()) {
            try {
                // A decode failure, or an X-Total-Count that toInt cannot parse, falls to the
                // catch below and yields an Error holding only the status code. A missing header
                // just gives a null count.
                val data = response.body<BaseDto<BlockedUsersDto>>()
                ResultState.Success(
                    data = data,
                    code = response.status.value,
                    headers = HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of being reported as a
                // decode error.
                if (e is CancellationException) throw e
                ResultState.Error(
                    error = ErrorEntity.Error(code = response.status.value)
                )
            }
        } else {
            // For a non-success status, the response is handed to ErrorResponseParser rather than
            // decoded as data.
            ResultState.Error(
                error = ErrorResponseParser.parseErrorResponse(response)
            )
        }

    } catch (e: Throwable) {
        // Catching Throwable would otherwise swallow cancellation, so it is rethrown before any
        // logging or mapping.
        if (e is CancellationException) throw e
        // toString turns a missing message into the text "null" rather than failing.
        val message = e.message.toString()
        val logger = Log.instance
        // The message is logged only when the configured minimum level is at or below Error.
        if ((logger.config as LogConfig).minLevel <= LogLevel.Error) {
            logger.log(LogLevel.Error, message)
        }
        // Order matters: SocketTimeoutException is an IOException, so the timeout branch must come
        // first to get 900 rather than 902. Serialization errors map to 901, and anything
        // unmatched maps to 903.
        val error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException ->
                ErrorEntity.Error(message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", code = 900)

            is SerializationException ->
                ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", code = 901)

            is IOException ->
                ErrorEntity.Error(message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", code = 902)

            is ClientRequestException ->
                ErrorResponseParser.parseErrorResponse(e.response)

            else ->
                ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", code = 903)
        }
        // Every caught, non-cancellation failure ends as an Error, so callers never see an
        // exception from this function.
        ResultState.Error(error = error)
    }.also { result ->
        if (method.isNotEmpty() && result is ResultState.Error) {
            // The report runs on the final result, so errors from both the status branch and the
            // catch branch are reported, and an empty method skips reporting.
            ErrorReporter.report(result, context = method, endpoint = route)
        }
    }
}
