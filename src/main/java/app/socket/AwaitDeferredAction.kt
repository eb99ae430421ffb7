/*
 * Suspends until the wrapped deferred completes, then returns its value.
 */
package app.socket

import kotlinx.coroutines.CompletableDeferred

class AwaitDeferredAction(private val deferred: CompletableDeferred<Any?>) {
    suspend fun run(): Any? = deferred.await()
}
