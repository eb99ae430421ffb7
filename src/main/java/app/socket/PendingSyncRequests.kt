/*
 * Keeps a shared list of pending sync requests. Server results complete the matching waiter as
 * confirmed or rejected, and an error event rejects the oldest waiter. awaitSyncResult suspends on
 * one request for up to ten seconds and always removes it from the list afterwards.
 */
package app.socket

import app.chat.status.SendResult
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tracks callers waiting for the server to confirm or reject a sync request.
 */
object PendingSyncRequests {

    /**
     * Every read and write of the list happens inside synchronized(waiters).
     */
    private val waiters = mutableListOf<PendingSyncRequest>()

    internal fun removeWaiter(waiter: PendingSyncRequest) {
        synchronized(waiters) {
            waiters.remove(waiter)
        }
    }

    internal fun resolveWaiter(
        kind: Enum<*>,
        key: String?,
        rejected: Boolean,
    ) {
        val waiter = synchronized(waiters) {
            // A null key matches the first waiter of that kind, whatever its key.
            waiters.firstOrNull { pending ->
                pending.kind == kind && (key == null || pending.key == key)
            }?.also { pending -> waiters.remove(pending) }
        } ?: return
        // The deferred is completed outside the lock, after the waiter has been removed, so one
        // waiter is never resolved twice by this path.
        waiter.deferred.complete(if (rejected) SendResult.REJECTED else SendResult.CONFIRMED)
    }

    // True when the trimmed, lower-cased status is exactly one of the error words.
    internal fun containsErrorKeyword(message: String?): Boolean {
        val normalized = message?.trim()?.lowercase()
        // For example, " Failed " matches, while "failed to send" and null do not.
        return normalized in listOf("error", "failed", "failure", "fail")
    }

    // Attributes an error event to the oldest waiter and rejects it.
    internal fun rejectFirstWaiter(errorEvent: String) {
        val waiter = synchronized(waiters) {
            waiters.firstOrNull()?.also { pending -> waiters.remove(pending) }
        } ?: return
        logSocketWarn("PendingSyncRequests: $errorEvent attributed to ${waiter.kind} key=${waiter.key}")
        waiter.deferred.complete(SendResult.REJECTED)
    }

    /**
     * Registers a waiter for [kind] and [key] before [emit] runs, so a reply that comes at once is
     * not missed. A failed emit removes the waiter and gives NOT_SENT; otherwise the server's
     * confirmation, rejection or the timeout decides.
     */
    internal suspend fun sendAndAwait(kind: Enum<*>, key: String, emit: () -> Boolean): SendResult {
        val request = PendingSyncRequest(kind, key)
        synchronized(waiters) { waiters.add(request) }
        if (!emit()) {
            removeWaiter(request)
            return SendResult.NOT_SENT
        }
        return awaitSyncResult(request)
    }

    internal suspend fun awaitSyncResult(request: PendingSyncRequest): SendResult =
        try {
            // If 10 s pass without a result, the result is TIMED_OUT; the finally block removes
            // the waiter on every exit, including cancellation.
            withTimeoutOrNull(10_000L) { request.deferred.await() as SendResult } ?: SendResult.TIMED_OUT
        } finally {
            removeWaiter(request)
        }
}
