/*
 * Checks the process-wide GroupQueryWaiters registry. A completion resolves only the waiter with
 * the same operation and group id. A failure without a group id fails the oldest waiter of that
 * operation. A waiter nobody answers ends as TimedOut and is removed.
 */
package app.socket

import dataModel.GroupSocketQueryResult
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Group queries over the socket: a server reply resolves only the waiter of its operation and group. */
class GroupQueryWaitersTest {

    /**
     * waiters is shared across tests, so it is emptied under its own lock before each one.
     */
    @Before
    fun clear() = synchronized(GroupQueryWaiters.waiters) { GroupQueryWaiters.waiters.clear() }

    @Test
    fun replyCompletesTheWaiterOfItsOperationAndGroup() = runTest {
        // The waiter is registered with a padded group id yet completed with g1, so the padding
        // does not stop the match.
        val fence = GroupQueryWaiters.addWaiter(GroupSocketOperation.FENCE, " g1 ")
        val keys = GroupQueryWaiters.addWaiter(GroupSocketOperation.KEYS_PUT, "g1")

        GroupQueryWaiters.completeWaiter(GroupSocketOperation.FENCE, "g1", GroupSocketQueryResult.Success("fence"))

        assertEquals(GroupSocketQueryResult.Success("fence"), GroupQueryWaiters.awaitResult(fence))
        assertFalse(keys.result.isCompleted)
        // The completed waiter is removed; only the KEYS_PUT waiter for the same group remains.
        assertEquals(listOf(keys), GroupQueryWaiters.waiters)
    }

    @Test
    fun errorWithoutGroupFailsTheOldestWaiterOfThatOperation() = runTest {
        val first = GroupQueryWaiters.addWaiter(GroupSocketOperation.DELETE_MESSAGE, "g1")
        val second = GroupQueryWaiters.addWaiter(GroupSocketOperation.DELETE_MESSAGE, "g2")
        val other = GroupQueryWaiters.addWaiter(GroupSocketOperation.CLEAR_CHAT, "g1")

        // Of the two DELETE_MESSAGE waiters, only first, the one added earlier, is failed.
        GroupQueryWaiters.failWaiter(GroupSocketOperation.DELETE_MESSAGE, null)

        assertEquals(GroupSocketQueryResult.Failed, GroupQueryWaiters.awaitResult(first))
        assertFalse(second.result.isCompleted)
        assertFalse(other.result.isCompleted)
    }

    @Test
    fun unansweredQueryTimesOutAndIsDropped() = runTest {
        val waiter = GroupQueryWaiters.addWaiter(GroupSocketOperation.MESSAGE_INFO, "m1")

        assertEquals(GroupSocketQueryResult.TimedOut, GroupQueryWaiters.awaitResult(waiter))
        assertTrue(GroupQueryWaiters.waiters.isEmpty())
    }
}
