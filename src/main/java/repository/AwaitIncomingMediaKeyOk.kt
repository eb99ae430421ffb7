/*
 * Suspends until the ready signal completes, then returns its boolean result.
 */
package repository

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitIncomingMediaKeyOk(ready: CompletableDeferred<Boolean>): Boolean =
    ready.await()
