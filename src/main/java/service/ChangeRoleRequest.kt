/*
 * Sends a PUT request through the client from getHttpClient() and turns every outcome into a
 * ResultState<T>. Coroutine cancellation is rethrown; every other failure becomes
 * ResultState.Error instead of throwing. A success status is deserialized into T, and the
 * X-Total-Count header is carried in a HeaderEntity. Non-success statuses and
 * ClientRequestException responses are both handled by ErrorResponseParser. When method is
 * non-empty, an error result is also sent to ErrorReporter before it is returned.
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
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import app.logging.Log2 as Log
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import network.error.ErrorResponseParser

/**
 * T is reified so that response.body<T>() can resolve the target type at runtime. routeInlined is
 * the URL actually called; method and route only label error reports.
 */
internal suspend inline fun <reified T: Any> BaseRemoteImpl.changeRoleRequest(
    method: String,
    route: String,
    routeInlined: String,
    headers: MutableMap<String, String>,
    queryParameters: MutableMap<String, Any>,
    body: Any?,
    timeoutMillis: Long
): ResultState<T> {

    val result: ResultState<T> = try {
        val response = getHttpClient().request {
            // A timeout surfaces as an exception handled by the outer catch, where socket and
            // connect timeouts map to code 900.
            timeout(RequestTimeoutBlock(timeoutMillis))
            url(routeInlined)
            headers.forEach { (key, value) ->
                header(key, value)
            }
            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }
            // With a null body nothing is set, so the request goes without a payload.
            if (body != null) {
                setBody(body)
            }
            // The verb is always PUT, whatever the method parameter holds.
            this.method = HttpMethod.Put
        }
        if (response.status.isSuccess()) {
            try {
                val responseBody = response.body<T>()
                // A missing header gives a null totalCount. A non-numeric value makes toInt()
                // throw, which the inner catch turns into an error.
                val total = response.headers["X-Total-Count"]
                val headerEntity = HeaderEntity(
                    totalCount = total?.toInt()
                )
                ResultState.Success(responseBody, response.status.value, headerEntity)

            }catch (e : Exception){
                // Reached when the body fails to deserialize or the count fails to parse. The
                // error keeps the success status, for example 200, and has no message.
                ResultState.Error(
                    error = ErrorEntity.Error(code = response.status.value),
                )
            }
        } else {
            // Any status outside 2xx, for example 404, is parsed from the response into an error
            // entity.
            ResultState.Error(
                error = ErrorResponseParser.parseErrorResponse(response),
            )
        }
    }catch (e: Throwable){
        // Rethrowing keeps cancellation of the calling coroutine working instead of turning it
        // into an Error result.
        if (e is CancellationException) throw e
        // A null message becomes the text "null" rather than failing.
        val logMessage = e.message.toString()
        val logger = Log.logger
        // Only log when the configured minimum level lets errors through
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, logMessage)
        }
        // Branch order matters. SocketTimeoutException is an IOException, so it must be matched
        // before the IOException branch, or it would get code 902.
        ResultState.Error(
            error = when (e){
                is SocketTimeoutException,
                is ConnectTimeoutException ->{
                    ErrorEntity.Error("\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", code = 900)
                }

                is SerializationException ->{
                    ErrorEntity.Error("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", code = 901)
                }

                is IOException ->{
                    ErrorEntity.Error("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", code = 902)
                }

                is ClientRequestException -> {
                    // Same parsing as the non-success branch, applied to the response carried by
                    // the exception.
                    ErrorResponseParser.parseErrorResponse(e.response)
                }

                else -> {
                    val msg = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."
                    ErrorEntity.Error(message = msg, code = 903)
                }
            }
        )
    }

    // An empty method name skips reporting, and success results are never reported.
    if (method.isNotEmpty() && result is ResultState.Error) {
        ErrorReporter.report(
            class_name = method,
            function_name = route,
            error = result
        )
    }

    return result

}
