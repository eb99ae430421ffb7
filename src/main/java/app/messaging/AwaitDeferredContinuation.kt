/*
 * Suspends until the given CompletableDeferred completes, then returns its value.
 */
package app.messaging

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitDeferred(deferred: CompletableDeferred<Any?>): Any? = deferred.await()
