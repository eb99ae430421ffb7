/*
 * Performs a GET through the receiver's httpClient and turns the outcome into a ResultState. It
 * sends the given headers and query parameters, with one timeout for every phase. A 2xx reply
 * yields the decoded body plus an optional total count from a header. Any other status is handed
 * to ErrorResponseParser, and any thrown error becomes an ErrorEntity chosen by exception type.
 * Every Error result is reported afterwards if serviceStringId is non-empty.
 */
package service

import co.touchlab.kermit.Logger
import dto.response.BaseDto
import dto.response.ProfileDto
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import reporting.reportError
import java.io.IOException
import java.net.SocketTimeoutException

// Sends the profile GET request and maps the response or failure to a ResultState.
suspend fun BaseRemoteImpl.getProfileInlinedGet1(
    serviceStringId: String,
    relativePath: String,
    urlString: String,
    customHeaders: Map<String, Any?>,
    queryParams: Map<String, Any?>,
    timeoutMillis: Long,
): ResultState<BaseDto<ProfileDto.ProfileResponse>> {
    // Catches Throwable, so failures from the request itself and from parseErrorResponse in the
    // non-success branch both end up in the mapping below.
    val state: ResultState<BaseDto<ProfileDto.ProfileResponse>> = try {
        val nativeResponse: HttpResponse = httpClient.request {
            url(urlString)
            // The same limit applies to the whole request, the connect phase and each socket wait.
            timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            customHeaders.forEach { (k, v) -> header(k, v) }
            queryParams.forEach { (k, v) -> parameter(k, v) }
            method = HttpMethod.Get
        }

        // isSuccess accepts status codes 200 through 299 only.
        val response: ResultState<BaseDto<ProfileDto.ProfileResponse>> = if(nativeResponse.status.isSuccess()) {
            try {
                // A body that fails to decode is caught by the inner catch, not the outer
                // SerializationException branch, so it yields an Error carrying only the HTTP
                // status.
                val body: BaseDto<ProfileDto.ProfileResponse> = nativeResponse.body()
                // A missing header gives a null count, but a value like "abc" makes toInt throw,
                // so a 200 reply becomes Error with statusCode 200.
                val headers = HeaderEntity(nativeResponse.headers["X-Total-Count"]?.toInt())
                ResultState.Success(body, nativeResponse.status.value, headers)
            } catch (e: Exception) {
                ResultState.Error(
                    error = ErrorEntity.Error(statusCode = nativeResponse.status.value))
            }
        } else {
            ResultState.Error(error = ErrorResponseParser.parseErrorResponse(nativeResponse))
        }
        response
    }catch (e:Throwable){
        // A null message is logged as the text "null".
        Logger.e(e.message.toString())
        // SocketTimeoutException is an IOException, so its branch must stay before the IOException
        // branch or timeouts would get 902 instead of 900.
        ResultState.Error(
            error = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException ->
                    ErrorEntity.Error(message = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f" , statusCode = 900)
                is SerializationException ->
                    ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f." , statusCode = 901)
                is IOException ->
                    ErrorEntity.Error(message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f" , statusCode = 902)
                is ClientRequestException ->
                    ErrorResponseParser.parseErrorResponse(e.response)
                else ->
                    ErrorEntity.Error(message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f." , statusCode = 903)
            }
        )

    }

    // Successes are never reported, and an empty serviceStringId turns reporting off entirely.
    if(serviceStringId.isNotEmpty() && state is ResultState.Error){
        reportError(state, serviceStringId, relativePath)
    }

    return state

}
