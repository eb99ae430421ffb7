/*
 * Builds gRPC call metadata from stored credentials and wraps a gRPC call so that it returns a
 * ResultState instead of throwing. safeGrpcCall runs the block and rethrows cancellation. It
 * converts a CallSignalException through toGrpcError and maps any other throwable to the same
 * 900–903 codes the HTTP helpers use. Every failure is logged and then reported to NetworkMonitor
 * under the fixed tag "GRPC".
 */
package service

import app.call.signal.CallSignalException
import app.call.signal.SignalErrorCode
import app.config.LogLevel2
import app.config.LogRegistry
import app.telemetry.NetworkMonitor
import auth.AccessTokenFlow
import datasource.UserLocalDataSource
import network.HttpErrorMapper
import entity.ErrorEntity
import entity.ResultState
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

suspend fun <T> safeGrpcCall(endpoint: String, block: suspend () -> T): ResultState<T> {
    val result: ResultState<T> = try {
        // A gRPC call has no HTTP status, so a success always carries GRPC_OK_CODE, which is 200.
        ResultState.Success(block(), GRPC_OK_CODE)
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate. Without this, a cancelled call would
        // come back as an error result and be reported as a failure.
        throw e
    } catch (e: CallSignalException) {
        // A null detail shows up in the log as "null".
        val message = "gRPC $endpoint failed: ${e.code.description} — ${e.detail.toString()}"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel2.Error) logger.log(LogLevel2.Error, message)
        ResultState.Error(serviceError = e.toGrpcError())
    } catch (e: Throwable) {
        val message = "gRPC $endpoint failed: ${e.message}"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel2.Error) logger.log(LogLevel2.Error, message)
        // The order of these cases matters, as in the HTTP helper. A socket timeout must match
        // before the broader IOException case, or it would get 902 instead of 900.
        val serviceError = when (e) {
            is SocketTimeoutException, is ConnectTimeoutException -> ErrorEntity.Error(
                errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
                errorCode = 900
            )
            is SerializationException -> ErrorEntity.Error(
                errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                errorCode = 901
            )
            is IOException -> ErrorEntity.Error(
                errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
                errorCode = 902
            )
            is ClientRequestException -> HttpErrorMapper.toErrorEntity(e.response)
            else -> ErrorEntity.Error(
                errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                errorCode = 903
            )
        }
        ResultState.Error(serviceError = serviceError)
    }
    // Unlike the HTTP helper, every error is reported here, with no tag check.
    if (result is ResultState.Error) NetworkMonitor.reportFailure(
        errorState = result, tag = "GRPC", endpoint = endpoint
    )
    return result
}

private const val GRPC_OK_CODE = 200

private fun CallSignalException.toGrpcError(): ErrorEntity.Error {
    // The signal code becomes an HTTP-like status. For example, UNAUTHORIZED gives 401, and
    // TIMED_OUT or UNAVAILABLE give 900. Any code not listed falls through to 903.
    val status = when {
        code == SignalErrorCode.UNAUTHORIZED -> 401
        code == SignalErrorCode.BAD_REQUEST -> 400
        code == SignalErrorCode.NOT_FOUND -> 404
        code == SignalErrorCode.TIMED_OUT || code == SignalErrorCode.UNAVAILABLE -> 900
        else -> 903
    }
    // Status 900 always gets the fixed unavailable message. Every other status takes its wording
    // from HttpErrorMapper, which is given the detail.
    val friendly = if (status == 900) {
        "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید"
    } else {
        HttpErrorMapper.messageFor(status, detail)
    }
    // The signal code's description is kept as serverMessage and the raw detail is passed through,
    // so callers still see the original gRPC failure alongside the friendly text.
    return ErrorEntity.Error(
        errorMessage = friendly,
        serverMessage = code.description,
        errorDetail = detail,
        errorCode = status
    )
}
