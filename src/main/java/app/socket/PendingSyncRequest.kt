/*
 * Pairs an operation kind (a PendingOperationType or BroadcastEventType) and key with its own newly created, uncompleted CompletableDeferred.
 */
package app.socket

import kotlinx.coroutines.CompletableDeferred

class PendingSyncRequest(val kind: Enum<*>, val key: String) {
    val deferred = CompletableDeferred<Any?>()
}
