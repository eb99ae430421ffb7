/*
 * Sends a GET request for privacy settings and returns every outcome as a ResultState instead of
 * throwing. The request goes to routeInlined with the caller's headers, query parameters and a
 * single timeout. A success status yields the parsed body and the X-Total-Count header, a failed
 * status is passed to ErrorResponseParser, and thrown errors become ErrorEntity codes. Error
 * results go to ErrorReporter when method is non-empty; route is used only for that report.
 */
package service

import assetloader.ErrorReporter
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
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser

internal suspend fun BaseRemoteImpl.privacySettingsRequest(
    method: String,
    route: String,
    routeInlined: String,
    headers: Map<String, Any>,
    queryParameters: Map<String, Any>,
    timeoutMillis: Long

): ResultState<BaseDto<ProfileDto.PrivacySettingsResponse>>{
    // The try is an expression, so state holds either the result built from the response or the
    // error mapped in the catch.
    val state = try {
        // Custom timeout logic
        val timeout = timeoutMillis
        val response: HttpResponse = httpClient.get {


            url(routeInlined)

            // The same timeoutMillis value limits the whole request, the connect phase and socket
            // inactivity.
            timeout {
                requestTimeoutMillis = timeout
                connectTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }

            // Add headers
            for ((key, value) in headers) {
                this.header(key, value)
            }

            // Add query parameters
            for ((key, value) in queryParameters) {
                this.parameter(key, value)
            }


        }

        if (response.status.isSuccess()) {
            // Body decoding and the header parse share this inner try. A count header of "42"
            // gives 42 and a missing one gives null. "abc" throws NumberFormatException, which
            // turns a 2xx reply into an Error carrying that 2xx status.
            try {

                val body = response.body<BaseDto<ProfileDto.PrivacySettingsResponse>>()
                val statusCode = response.status.value
                val totalCount = response.headers["X-Total-Count"]?.toInt()
                ResultState.Success(
                    body,
                    statusCode = statusCode,
                    HeaderEntity(totalCount)
                )
            } catch (e: Exception) {
                ResultState.Error(
                    error = ErrorEntity.Error(
                        statusCode = response.status.value
                    )
                )
            }
        } else {
            ResultState.Error(ErrorResponseParser.parseErrorResponse(response))

        }
    } catch (e: Throwable) {

        val message = e.message.toString()
        Logger.e { message }

        // SocketTimeoutException is a subclass of IOException. The timeout branch must therefore
        // come before the IOException branch, or timeouts would get 902 instead of 900.
        val errorEntity = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException ->
                ErrorEntity.Error(
                    errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                    statusCode = 900
                )

            is SerializationException ->
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 901
                )

            is IOException ->
                ErrorEntity.Error(
                    errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                    statusCode = 902
                )

            is ClientRequestException -> {
                val errorResponse = e.response
                val errorBody = ErrorResponseParser.parseErrorResponse(errorResponse)
                errorBody
            }

            else ->
                ErrorEntity.Error(
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    statusCode = 903
                )
        }

        ResultState.Error(error = errorEntity)
    }
    // If method is "", nothing is reported, even for errors. Successes are never reported.
    if (method.isNotEmpty() && state is ResultState.Error) {
        ErrorReporter.report(state, method, route)
    }
    return state
}
