/*
 * Sends one POST request through the shared Ktor client in baseRemote and turns the outcome into a
 * ResultState<Unit>. The request is built from routeInlined, the headers, the query parameters, an
 * optional body and a timeout. A non-2xx status is parsed into an error entity. A 2xx status
 * yields Success with the status code and an optional count taken from the X-Total-Count header.
 * Thrown failures other than cancellation are logged and mapped to fixed error entities by
 * exception type, and any error result is reported with method and route when method is non-empty.
 */
package service

import co.touchlab.kermit.Logger

import entity.ErrorEntity
import entity.HeaderEntity
import entity.ResultState

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo

import network.error.ErrorResponseParser

import util.toCount

import assetloader.ErrorReporter

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.serialization.SerializationException

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

/**
 * The method and route fields only label error reports; the request itself goes to routeInlined
 * and is always sent as POST.
 */
class UnblockUserPostLambda(
    private val baseRemote: BaseRemoteImpl,
    private val method: String,
    private val route: String,
    private val routeInlined: String,
    private val header: Map<String, Any?>,
    private val queryParameters: Map<String, Any?>,
    private val body: Any?,
    private val timeoutMillis: Long,
) {
    suspend fun execute(): ResultState<Unit> {
        // Every Throwable except cancellation is caught, so execute returns an error state instead of throwing.
        val result: ResultState<Unit> = try {
            val response: HttpResponse = baseRemote.httpClient.request {
                url(routeInlined)
                timeout { UnblockUserTimeoutConfig(timeoutMillis)(this) }

                // Entries are added in map order, with no filtering here.
                header.forEach { (key, value) ->
                    header(key, value)
                }

                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }

                // Qualified so the request's own body property is not picked up instead
                this@UnblockUserPostLambda.body?.let {
                    // OutgoingContent is already encoded, so no type info is set; any other value
                    // carries Any type info so the client's content negotiation can serialize it.
                    when (it) {
                        is OutgoingContent -> {
                            this.body = it
                            this.bodyType = null
                        }

                        else -> {
                            this.body = it
                            this.bodyType = TypeInfo(Any::class, typeOf<Any>())
                        }
                    }
                }

                this.method = HttpMethod.Post
            }

            // Any status outside 200..299 becomes an error parsed from the response by
            // ErrorResponseParser.
            if (!response.status.isSuccess()) {
                ResultState.Error(ErrorResponseParser.parseErrorResponse(response))
            } else {
                try {
                    val streamedBodyTypeInfo = TypeInfo(Unit::class, typeOf<Unit>())
                    // The body is read as Unit, so no payload is decoded. If this read or the
                    // header count conversion throws, the catch below keeps only the status code,
                    // so a failing read on a 204 gives an Error with responseCode 204.
                    val returnedBody: Unit = response.call.bodyNullable(streamedBodyTypeInfo) as Unit
                    ResultState.Success(
                        value = returnedBody,
                        statusCode = response.status.value,
                        header = HeaderEntity(
                            xTotalCount = response.headers["X-Total-Count"]?.toCount()
                        ),
                    )
                } catch (e: Exception) {
                    ResultState.Error(ErrorEntity.Error(responseCode = response.status.value))
                }
            }

        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // result.
            if (e is CancellationException) throw e
            Logger.e("${e.message}")

            // Timeouts are checked first because SocketTimeoutException is also an IOException and
            // would otherwise get code 902.
            val error = when (e) {
                is SocketTimeoutException, is ConnectTimeoutException -> {
                    ErrorEntity.Error(
                        errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                        responseCode = 900
                    )
                }

                is SerializationException -> {
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 901
                    )
                }

                is IOException -> {
                    ErrorEntity.Error(
                        errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجدداً امتحان کنید",
                        responseCode = 902
                    )
                }

                is ClientRequestException -> {
                    // The exception carries the failing response, so it is parsed the same way as
                    // a non-success status above.
                    val parsedError = ErrorResponseParser.parseErrorResponse(e.response)
                    parsedError
                }

                else -> {
                    ErrorEntity.Error(
                        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                        responseCode = 903
                    )
                }
            }

            ResultState.Error(error = error)

        }
        return result.also {
            // An empty method skips reporting, and Success results are never reported.
            if (method.isNotEmpty()) {
                if (it is ResultState.Error) {
                    ErrorReporter.report(
                        error = it,
                        method = method,
                        route = route,
                    )
                }
            }
        }
    }
}
