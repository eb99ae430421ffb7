/*
 * Suspends until the pending request's deferred completes, then returns its value or rethrows its
 * failure.
 */
package app.socket

suspend fun awaitResult(pendingRequest: PendingSyncRequest): Any? =
    pendingRequest.deferred.await()
