package app.call.signaling

import app.logging.Log2 as Log
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The call requests waiting for their socket acks, by request id: a request waits in
 * [awaitResponse] until [CallEventHandler] completes its id, fails them all, or it times out.
 */
class CallRequestManager {
    private val pending = ConcurrentHashMap<String, CancellableContinuation<Any?>>()

    /**
     * Waits for the Result the handler completes [requestId] with. A timeout or a failed batch
     * becomes a failed Result; a second wait under the same id replaces the first.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetchOnIo(requestId: String, timeoutMs: Long): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching {
                withTimeout(timeoutMs) {
                    suspendCancellableCoroutine<Any?> { continuation ->
                        pending[requestId] = continuation
                        continuation.invokeOnCancellation { pending.remove(requestId, continuation) }
                    }
                }
            }.fold({ it as Result<T> }, { Result.failure(it) })
        }

    /** [result] is what the waiter receives (a Result the handler built); a late ack only logs. */
    fun completeRequest(result: Any?, requestId: String) {
        val continuation = pending.remove(requestId)
        if (continuation != null) {
            continuation.resumeWith(Result.success(result))
            Log.d { "CallRequestManager: Request $requestId completed" }
        } else {
            Log.w { "CallRequestManager: No pending request found for $requestId" }
        }
    }

    fun findKeyContaining(part: String): String? = pending.keys.firstOrNull { it.contains(part) }

    fun keysWithPrefix(prefix: String): ArrayList<String> = pending.keys.filterTo(ArrayList()) { it.startsWith(prefix) }

    fun failPendingRequests(e: Exception) {
        val requestIds = pending.keys.toList()
        for (requestId in requestIds) {
            pending.remove(requestId)?.resumeWith(Result.failure(e))
        }
        Log.i { "CallRequestManager: Failed ${requestIds.size} pending requests" }
    }
}
