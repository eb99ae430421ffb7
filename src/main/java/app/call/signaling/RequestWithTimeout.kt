/*
 * Bounds requestAwaiter by timeoutMs: on expiry the wait is cancelled and a failure naming the
 * request and timeout is returned.
 */
package app.call.signaling

import app.torlero.TorleRoProcessor
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun TorleRoProcessor.requestWithTimeout(requestId: String, timeoutMs: Long): Result<SocketResponse> = withTimeoutOrNull(timeoutMs) {
    this@requestWithTimeout.requestAwaiter(requestId)
} ?: Result.failure(Exception("Request $requestId timeout after ${timeoutMs}ms"))
