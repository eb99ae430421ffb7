/*
 * Builds a GET request from the constructor's url, headers, query parameters and timeout, runs it
 * once, and turns the reply into a ResultState. invoke calls execute, then sends non-2xx responses
 * to ErrorResponseParser and 2xx responses to bodyState, which decodes the body. Any thrown
 * failure except cancellation goes to failureState, which logs it and picks an error by exception
 * type. Error results go to ErrorReporter only when method is non-empty, with method used as the
 * service code.
 */
package service

import app.logging.Log2 as Log
import app.config.LogLevel2 as LogLevel
import assetloader.ErrorReporter
import dto.response.AuthDto
import dto.response.BaseDto
import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import network.error.ErrorResponseParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Performs a single QR pairing status poll and maps every outcome, including
 * transport failures, to a [ResultState].
 */
class AuthRemoteDataSourceImplPollQrPairingStatus(
    private val remote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val url: String,
    private val headers: Map<String, String>,
    private val queryParameters: Map<String, String>,
    private val timeoutMillis: Long,
) {

    /**
     * Returns a ResultState for every outcome; errors are reported here only, never thrown, except
     * from reporting or logging. Cancellation propagates to the caller.
     */
    suspend fun invoke(): ResultState<BaseDto<AuthDto.QrPairingStatusResponse>> {
        val result: ResultState<BaseDto<AuthDto.QrPairingStatusResponse>> = try {
            val response = execute()
            // A status outside 200..299 is parsed as a server error, and no attempt is made to
            // decode the expected body.
            if (!response.status.isSuccess()) {
                ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
            } else {
                bodyState(response)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps a cancelled coroutine cancelled; without this catch the Throwable
            // branch below would turn cancellation into a 903 Error result.
            throw e
        } catch (t: Throwable) {
            failureState(t)
        }
        // An empty method skips reporting but still returns the error, and successes are never
        // reported.
        if (method.isNotEmpty() && result is ResultState.Error) {
            ErrorReporter.report(result, serviceCode = method, route = route)
        }
        return result
    }

    private suspend fun execute(): HttpResponse =
        remote.httpClient.prepareGet {
            url(this@AuthRemoteDataSourceImplPollQrPairingStatus.url)
            // Only the request timeout is set here; connect and socket timeouts are not configured
            // in this request.
            timeout { requestTimeoutMillis = this@AuthRemoteDataSourceImplPollQrPairingStatus.timeoutMillis }
            headers.forEach { (key, value) -> header(key, value) }
            queryParameters.forEach { (key, value) -> parameter(key, value) }
        }.execute()

    private suspend fun bodyState(
        response: HttpResponse,
    ): ResultState<BaseDto<AuthDto.QrPairingStatusResponse>> =
        try {
            // A missing X-Total-Count header gives a null count, and "25" gives 25. A non-numeric
            // value makes toInt throw, which the catch below handles.
            ResultState.Success(
                data = response.body<BaseDto<AuthDto.QrPairingStatusResponse>>(),
                code = response.status.value,
                header = HeaderEntity(response.headers["X-Total-Count"]?.toInt()),
            )
        } catch (_: Exception) {
            // A body that fails to decode, or a bad count header, yields an Error carrying only
            // the 2xx status, for example 200, rather than the 901 serialization result.
            ResultState.Error(
                error = ErrorEntity.Error(code = response.status.value),
            )
        }

    private suspend fun failureState(
        t: Throwable,
    ): ResultState<BaseDto<AuthDto.QrPairingStatusResponse>> {
        // A null exception message becomes the text "null" here.
        val message = t.message.toString()
        if (Log.config.minSeverity <= LogLevel.Error) {
            Log.log(LogLevel.Error, message)
        }
        // The timeout types are checked before IOException so that a socket timeout, itself an
        // IOException, maps to 900 instead of 902.
        val error = when (t) {
            is SocketTimeoutException, is ConnectTimeoutException, is HttpRequestTimeoutException ->
                ErrorEntity.Error(
                    code = 900,
                    message = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                )
            is SerializationException ->
                ErrorEntity.Error(
                    code = 901,
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                )
            is IOException ->
                ErrorEntity.Error(
                    code = 902,
                    message = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                )
            is ClientRequestException -> ErrorResponseParser.parseErrorResponse(t.response)
            else ->
                ErrorEntity.Error(
                    code = 903,
                    message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                )
        }
        return ResultState.Error(error = error)
    }
}
