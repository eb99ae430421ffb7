/*
 * Tests how TransportConnectCoordinator batches DTLS reports. It waits until both of its
 * configured transport ids have reported, then makes one connectTransports call listing send
 * before recv, whatever order the reports came in. After a successful batch, further reports send
 * nothing. A failed batch rethrows the server's error and drops the earlier reports, so a retry
 * needs both again. A null room id makes the very first report throw IllegalStateException with
 * nothing sent.
 */
package zendanex.transport

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.TransportConnectParams

@RunWith(RobolectricTestRunner::class)
class TransportConnectCoordinatorTest {

    @Test
    fun bothTransportsAreConnectedInOneBatchOnceBothDtlsArrive() = runBlocking {
        val signaling = RecordingSignaling(connect = Result.success(Unit))
        val coordinator = TransportConnectCoordinator(signaling, { "room-1" }, "send", "recv")

        // recv reports first, and nothing goes out while send has not reported.
        coordinator.connectTransport("recv", "{\"r\":1}")
        assertTrue(signaling.batches.isEmpty())
        coordinator.connectTransport("send", "{\"s\":1}")

        assertEquals(1, signaling.batches.size)
        val (room, batch) = signaling.batches.single()
        assertEquals("room-1", room)
        assertEquals(
            listOf(TransportConnectParams("send", "{\"s\":1}"), TransportConnectParams("recv", "{\"r\":1}")),
            batch,
        )
        // Once connected, later reports send nothing.
        coordinator.connectTransport("send", "{\"s\":2}")
        assertEquals(1, signaling.batches.size)
    }

    @Test
    fun failedBatchThrowsAndNeedsFreshReportsForARetry() = runBlocking {
        val signaling = RecordingSignaling(connect = Result.failure(IllegalStateException("server said no")))
        val coordinator = TransportConnectCoordinator(signaling, { "room-1" }, "send", "recv")
        coordinator.connectTransport("send", "s")
        val error = runCatching { coordinator.connectTransport("recv", "r") }.exceptionOrNull()
        // The failure held in the Result comes out of connectTransport as the exception itself,
        // keeping its message.
        assertEquals("server said no", error?.message)

        signaling.connect = Result.success(Unit)
        coordinator.connectTransport("send", "s2")
        // The one recorded batch is the failed one. A fresh send report alone does not send again,
        // so the report from before the failure was dropped.
        assertEquals(1, signaling.batches.size)
        coordinator.connectTransport("recv", "r2")
        // The retry carries only the fresh parameters, with s2 before r2.
        assertEquals(listOf("s2", "r2"), signaling.batches.last().second.map { it.dtlsParameters })
    }

    @Test
    fun noRoomMeansNoConnect() = runBlocking {
        val signaling = RecordingSignaling(connect = Result.success(Unit))
        val coordinator = TransportConnectCoordinator(signaling, { null }, "send", "recv")
        // The room is checked as soon as a report arrives, not only once both transports have
        // reported.
        assertTrue(runCatching { coordinator.connectTransport("send", "s") }.exceptionOrNull() is IllegalStateException)
        assertTrue(signaling.batches.isEmpty())
    }
}
