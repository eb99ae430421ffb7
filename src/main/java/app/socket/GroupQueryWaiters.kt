/*
 * Pairs group socket queries with their replies. A caller adds a waiter, then suspends in
 * awaitResult until completeWaiter or failWaiter resolves it, or the timeout yields TimedOut.
 * Completing a key with no waiter does nothing, so the waiter must exist before the reply arrives.
 * All list access locks on waiters.
 */
package app.socket

import dataModel.GroupSocketQueryResult
import kotlinx.coroutines.withTimeoutOrNull

internal object GroupQueryWaiters {
    val waiters = ArrayList<PendingRequest>()

    fun addWaiter(owner: GroupSocketOperation, key: String): PendingRequest =
        PendingRequest(owner, key.trim()).also { synchronized(waiters) { waiters += it } }

    suspend fun awaitResult(waiter: PendingRequest): GroupSocketQueryResult<*> {
        return try {
            // Gives up after 12 seconds.
            withTimeoutOrNull(12000L) { waiter.result.await() as GroupSocketQueryResult<*> }
                ?: GroupSocketQueryResult.TimedOut
        } finally {
            // Runs on timeout and on cancellation too, so no finished waiter stays in the list.
            removeWaiter(waiter)
        }
    }

    fun completeWaiter(owner: GroupSocketOperation, requestKey: String, result: GroupSocketQueryResult<*>) {
        val waiter = synchronized(waiters) {
            waiters.firstOrNull { it.owner == owner && it.key == requestKey.trim() }
                ?.also(waiters::remove)
        }
        // Completes outside the lock. If the same owner and key appear twice, only the oldest
        // waiter is answered.
        waiter?.result?.complete(result)
    }

    fun failWaiter(owner: GroupSocketOperation, requestKey: String?) {
        val waiter = synchronized(waiters) {
            // A null requestKey fails the first waiter of that owner, whatever its key.
            waiters.firstOrNull { it.owner == owner && (requestKey == null || it.key == requestKey.trim()) }
                ?.also(waiters::remove)
        }
        waiter?.result?.complete(GroupSocketQueryResult.Failed)
    }

    fun removeWaiter(waiter: PendingRequest) {
        synchronized(waiters) { waiters.remove(waiter) }
    }
}
