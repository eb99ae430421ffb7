/*
 * Suspends until a response for requestId arrives, by storing the continuation in pendingResponses
 * under that id; cancelling the wait removes the entry.
 */
package app.call.signaling

import app.torlero.TorleRoProcessor
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun TorleRoProcessor.requestAwaiter(requestId: String): Result<SocketResponse> = suspendCancellableCoroutine { impl ->
    pendingResponses[requestId] = impl
    impl.invokeOnCancellation(RequestCancellationHandler(0, this@requestAwaiter, requestId))
}
