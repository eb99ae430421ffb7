/*
 * Fetches an UpdateDto with a GET on the receiver's httpClient and turns each outcome into a
 * ResultState rather than letting request failures escape. A 2xx response becomes Success with its
 * status and X-Total-Count header, a non-2xx response is turned into an error by
 * ErrorResponseParser, and exceptions thrown along the way are mapped to coded errors in recover.
 * Any Error result is then passed to ErrorReporter when a method name is given. The request goes
 * to routeInlined, while route is used only for reporting.
 */
package service

import assetloader.ErrorReporter
import co.touchlab.kermit.Logger
import dto.response.UpdateDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

suspend inline fun BaseRemoteImpl.checkUpdateGet(
    method: String,
    header: Map<String, Any>,
    queryParameters: Map<String, Any>,
    timeoutMillis: Long,
    route: String,
    routeInlined: String
): ResultState<UpdateDto> {
   return runCatching {
        val response: HttpResponse = this.httpClient.get(
            urlString = routeInlined ) {
            // One value caps all three phases, so with timeoutMillis 5000 the whole request, the
            // connect and each wait for socket data may each take up to 5000 ms.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header.forEach { (key, value) ->
                this.header(key, value)
            }
            queryParameters.forEach { (key, value) ->
                parameter(key, value)
            }
        }

        // Only 2xx statuses are decoded as UpdateDto, and any other status has its body read as an
        // error payload instead.
        if (response.status.isSuccess()) {
            // A body or header that cannot be read is reported with the response status only
            try {
                val getUpdateDto: UpdateDto = response.body()
                // A missing X-Total-Count gives a null count, while a non-numeric one throws and
                // falls to the catch below.
                ResultState.Success(
                    getUpdateDto,
                    response.status.value,
                    HeaderEntity(response.headers["X-Total-Count"]?.toInt())
                )
            } catch (e: Exception) {
                ResultState.Error<UpdateDto>(ErrorEntity.Error(code = response.status.value))
            }
        } else {
            ResultState.Error<UpdateDto>(
                ErrorResponseParser.parseErrorResponse(
                    response = response
                )
            )
        }
    }.recover { e ->
       Logger.e(e.message.toString())
        // The timeout branch comes before IOException, so a SocketTimeoutException, itself an
        // IOException, gets code 900 rather than 902. A ClientRequestException is parsed from its
        // response like a non-2xx status, and the 901 and 903 branches carry the same message. If
        // this mapping itself throws, getOrThrow rethrows that exception.
        when (e) {
            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(e.response)
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 900
            )
            is SerializationException -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                code = 901
            )
            is IOException -> ErrorEntity.Error(
                message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                code = 902
            )
            else -> ErrorEntity.Error(
                message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                code = 903
            )
        }.let { ResultState.Error<UpdateDto>(it) }
    }.getOrThrow().also { result ->
       if (method.isNotEmpty() && result is ResultState.Error) {
           // Reached only for Error results with a non-empty method, so a call with method ""
           // reports nothing, and route rather than routeInlined is what gets reported.
           ErrorReporter.report(result, method, route)
       }
    }
}
