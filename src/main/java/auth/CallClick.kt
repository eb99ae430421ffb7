/*
 * Runs one gRPC call block for the refresh-and-retry wrapper and sorts its end: a ResultState the
 * block returns is kept, any other value becomes a Success with code 200, and a thrown error becomes
 * an Error carrying the gRPC status code (Unauthenticated when that code is UNAUTHENTICATED).
 */
package auth

import entity.ErrorEntity
import entity.ResultState
import io.grpc.Status
import kotlin.coroutines.cancellation.CancellationException

internal object CallClick {
    suspend fun call(block: suspend () -> Any?): RefreshResult {
        val value = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val status = Status.fromThrowable(e)
            val error = ResultState.Error<Nothing>(
                ErrorEntity.Error(
                    errorDetails = status.description ?: e.message,
                    errorCode = status.code.name,
                    errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                    responseCode = status.code.value(),
                )
            )
            return if (status.code == Status.Code.UNAUTHENTICATED) {
                Unauthenticated(error, status, status.description)
            } else {
                Failure(error)
            }
        }
        return when (value) {
            is ResultState.Success<*> -> Success(value)
            is ResultState.Error<*> -> Failure(value)
            else -> Success(ResultState.Success(value, 200))
        }
    }
}
