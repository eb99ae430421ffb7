/*
 * Exposes a CompletableDeferred whose completion resumes every suspended awaitResult caller.
 */
package app.image.request

import kotlinx.coroutines.CompletableDeferred

internal class DeferredValue : Awaitable {

    val deferred = CompletableDeferred<Any>()

    override suspend fun awaitResult(): Any {
        return deferred.await()
    }
}
