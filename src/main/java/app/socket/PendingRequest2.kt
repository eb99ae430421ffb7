/*
 * Pairs an operation kind and key with its own newly created, uncompleted CompletableDeferred.
 */
package app.socket

import kotlinx.coroutines.CompletableDeferred

class PendingRequest2(val kind: PendingOperationType, val key: String) {
    val deferred = CompletableDeferred<Any?>()
}
