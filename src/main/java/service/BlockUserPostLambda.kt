/*
 * Sends one POST request through the HTTP client of baseRemote and turns the outcome into a
 * ResultState<Unit>. invoke calls sendRequest, which builds the request from the constructor's
 * inlined route, headers, query parameters, body and a single timeout value. A non-success status
 * is parsed into an error, while a success yields Success with the status code and the
 * X-Total-Count header. Any throwable raised while sending is logged and mapped by handleFailure
 * to an error entity. Error results are reported with method and route whenever method is
 * non-empty.
 */
package service

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.preparePost
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import assetloader.ErrorReporter
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

class BlockUserPostLambda(
    private val baseRemote: BaseRemoteImpl,
    val method: String,
    val route: String,
    private val routeInlined: String,
    private val headers: Map<String, Any?>,
    private val queryParameters: Map<String, Any?>,
    private val body: Any?,
    private val timeoutMillis: Long
) {

    suspend operator fun invoke(): ResultState<Unit> {
        val result: ResultState<Unit> = try {
            val response = sendRequest()
            if (!response.status.isSuccess()) {
                ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
            } else {
                // Decoding the body and parsing X-Total-Count share this catch. A non-numeric
                // count header such as "abc" makes toInt throw, so the success becomes an Error
                // carrying only the status code. A missing header just gives totalCount null.
                try {
                    val body = response.call.body<Unit>()

                    val headerEntity = HeaderEntity(
                        totalCount = response.headers["X-Total-Count"]?.toInt()
                    )

                    ResultState.Success(body, response.status.value, headerEntity)
                } catch (e: Exception) {
                    ResultState.Error(
                        ErrorEntity.Error(status = response.status.value)
                    )
                }
            }
        } catch (e: Throwable) {
            handleFailure(e)
        }

        // Both the non-success status branch and handleFailure end up here, so either kind of
        // error is reported. An empty method turns reporting off, and route is passed instead of
        // routeInlined.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(result, method, route)
        }

        return result
    }


    /**
     * Logs the throwable's message, then maps its type to an error entity with a fixed message and
     * a status code from 900 to 903. Because message is nullable, toString yields the text "null"
     * when it is absent.
     */
    private suspend fun handleFailure(e: Throwable): ResultState<Unit> {
        val message = e.message.toString()
        val logger = Log2.logger
        val level = LogLevel2.Error
        // The message reaches the logger only when Error is at or above the configured minimum
        // level.
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
        // Branch order matters because SocketTimeoutException is itself an IOException. The
        // timeout branch must come first so a timeout gives 900 rather than 902.
        val error = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> {
                ErrorEntity.Error(
                    message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    status = 900
                )
            }

            is SerializationException -> {
                ErrorEntity.Error(
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    status = 901
                )
            }

            is IOException -> {
                ErrorEntity.Error(
                    message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    status = 902
                )
            }

            is ClientRequestException -> {
                // Returns at once, so the error parsed from the server's response is used instead
                // of a generic entity, and the shared return below is skipped.
                return ResultState.Error(
                    ErrorResponseParser.parseErrorResponse(
                        response = e.response
                    )
                )
            }

            else -> {
                ErrorEntity.Error(
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    status = 903
                )
            }
        }
        return ResultState.Error(error)
    }

    private suspend fun sendRequest(): HttpResponse {
        // The request is sent to routeInlined; route is only used for error reporting.
        return baseRemote.httpClient.preparePost(routeInlined) {

            // One value sets the request, connect and socket timeouts, so 5000 caps each of them
            // at five seconds.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            // The qualifier reaches the constructor's map, because inside the builder a bare
            // headers would name the request's own header builder.
            this@BlockUserPostLambda.headers.forEach { (key, value) ->
                header(key, value)
            }
            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }

            // Outgoing content is sent as is; anything else is serialized as Any
            this@BlockUserPostLambda.body?.let {
                // A null body leaves the request without content. Clearing bodyType for
                // OutgoingContent keeps the client from trying to serialize it.
                when (it) {
                    is OutgoingContent -> {
                        body = it
                        bodyType = null
                    }

                    else -> {
                        body = it
                        bodyType = typeInfo<Any>()
                    }
                }
            }

            // Inside the builder, method is the request's HttpMethod, not the class's method
            // string that is used for reporting.
            method = HttpMethod.Post
        }.execute()
    }
}
