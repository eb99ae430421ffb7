/*
 * Checks PendingSyncRequests.sendAndAwait on runTest's virtual clock. The emit lambda returns
 * whether the emit went out, and it may resolve its own waiter before it returns. A resolve with
 * rejected = false gives CONFIRMED, with true gives REJECTED, no resolve gives TIMED_OUT after 10
 * 000 ms, and a false emit gives NOT_SENT.
 */
package app.socket

import app.chat.status.SendResult
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Own-devices sync requests (SocketMessageSender.sendAndAwaitResult) wait for the server's reply. */
@RunWith(RobolectricTestRunner::class)
class PendingSyncRequestsTest {

    @Test
    fun replyDuringTheEmitConfirmsAndAnErrorStatusRejects() = runTest {
        // The reply arrives inside the emit, so the waiter must already be registered when the
        // emit runs; otherwise this resolve would be lost.
        val confirmed = PendingSyncRequests.sendAndAwait(BroadcastEventType.ARCHIVE_CHAT, "c1|true") {
            PendingSyncRequests.resolveWaiter(BroadcastEventType.ARCHIVE_CHAT, "c1|true", rejected = false)
            true
        }
        val rejected = PendingSyncRequests.sendAndAwait(PendingOperationType.PIN_CHAT, "c1") {
            PendingSyncRequests.resolveWaiter(PendingOperationType.PIN_CHAT, "c1", rejected = true)
            true
        }
        assertEquals(SendResult.CONFIRMED, confirmed)
        assertEquals(SendResult.REJECTED, rejected)
    }

    @Test
    fun noReplyTimesOutAfterTenSeconds() = runTest {
        val result = PendingSyncRequests.sendAndAwait(BroadcastEventType.DELETE_CHAT, "c2") { true }
        assertEquals(SendResult.TIMED_OUT, result)
        // currentTime reads exactly 10 000 ms, so the timeout is measured on the virtual clock.
        assertEquals(10_000L, currentTime)
    }

    @Test
    fun failedEmitIsNotSentAndLeavesNoWaiterBehind() = runTest {
        assertEquals(
            SendResult.NOT_SENT,
            PendingSyncRequests.sendAndAwait(PendingOperationType.DELETE_FOR_ME, "c3") { false },
        )
        // A reply without a key goes to the oldest waiter of its kind: that must be the live one.
        val next = PendingSyncRequests.sendAndAwait(PendingOperationType.DELETE_FOR_ME, "c4") {
            // A null key matches the oldest DELETE_FOR_ME waiter; this resolves c4 only because
            // the failed c3 request left no waiter behind.
            PendingSyncRequests.resolveWaiter(PendingOperationType.DELETE_FOR_ME, null, rejected = false)
            true
        }
        assertEquals(SendResult.CONFIRMED, next)
    }
}
