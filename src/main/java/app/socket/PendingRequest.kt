/*
 * Tracks one in-flight request by owner and key, completed through result.
 */
package app.socket

import kotlinx.coroutines.CompletableDeferred

class PendingRequest(
    val owner: GroupSocketOperation,
    val key: String,
) {
    val result = CompletableDeferred<Any>()
}
