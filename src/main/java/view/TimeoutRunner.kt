/*
 * Waits at most 400 ms for action to read true, then calls onComplete.
 */
package view

import kotlinx.coroutines.withTimeoutOrNull

class TimeoutRunner(private val onComplete: () -> Unit, private val action: () -> Boolean) {
    suspend fun run() {
        withTimeoutOrNull(400) { awaitSnapshotFlow(action) }
        onComplete()
    }
}
