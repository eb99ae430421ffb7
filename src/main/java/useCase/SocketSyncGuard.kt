/*
 * Guards server-first sync. emitThenApplyLocally checks the socket, runs the emit and maps its
 * SendResult through socketSyncError. It applies the local change only when that mapping yields
 * null.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import repository.SocketRepository
import app.chat.status.SendResult

/**
 * Order a socket sync emit correctly against a local mutation:
 * - If the socket is not ready, fail fast with a user-friendly error — never mutate
 *   local state for a change the server could never learn about.
 * - If the emit fails, return its error without running [action].
 * - Only on success, run [action] to apply the change locally.
 */
internal suspend fun SocketRepository.emitThenApplyLocally(
    emit: suspend (SocketRepository) -> SendResult,
    action: suspend () -> Unit
): ResultState<Unit> {
    if (!isSocketReady()) {
        return ResultState.Error(serverUnreachableError())
    }
    val result = emit(this)
    // A non-null error ends the call here, so action never runs after a failed emit.
    socketSyncError(result)?.let { return ResultState.Error(it) }
    action()
    return ResultState.Success(Unit, 200)
}

/**
 * Shared code 902 error, used both before any emit and when a failed emit finds the socket down.
 */
fun serverUnreachableError(): ErrorEntity.Error =
    ErrorEntity.Error(
        errorMessage = "خطا در برقراری ارتباط. لطفاً اتصال خود به اینترنت را بررسی کرده و مجددا امتحان کنید",
        responseCode = 902
    )

/**
 * Map a [SendResult] from the server to a user-facing error.
 * Returns null when the emit succeeded so callers can proceed with the local write.
 */
fun SocketRepository.socketSyncError(result: SendResult): ErrorEntity.Error? = when (result.ordinal) {
    // The first two results mean the emit went through
    0, 1 -> null

    // Branches on the declaration position of SendResult entries, so reordering that enum changes
    // the mapping. Here readiness is checked again: the result is 903 while the socket is up and
    // 902 otherwise.
    2 -> if (isSocketReady()) {
        ErrorEntity.Error(
            errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
            responseCode = 903
        )
    } else {
        serverUnreachableError()
    }

    3 -> ErrorEntity.Error(
        errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
        responseCode = 400
    )

    4 -> ErrorEntity.Error(
        errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید",
        responseCode = 900
    )

    else -> throw NoWhenBranchMatchedException()
}
