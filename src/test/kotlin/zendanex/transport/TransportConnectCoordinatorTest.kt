package zendanex.transport

import dataModel.CallE2eeStartEnvelope
import dataModel.CallJoinWithWebRtcResult
import dataSource.socket.models.CallRestartIceAckResponse
import dataModel.ConsumerInfo
import dataModel.MediaKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.TorleRoEvent
import repository.TorleRoService
import repository.TransportConnectParams

@RunWith(RobolectricTestRunner::class)
class TransportConnectCoordinatorTest {

    /** Records connectTransports calls; answers with [result]. The rest is not used by the coordinator. */
    private class RecordingSignaling(var result: Result<Unit>) : TorleRoService {
        val batches = mutableListOf<Pair<String, List<TransportConnectParams>>>()
        override suspend fun connectTransports(callId: String, transports: List<TransportConnectParams>): Result<Unit> {
            batches += callId to transports
            return result
        }
        override suspend fun startCall(callId: String, peerId: String, mode: String, envelopes: List<CallE2eeStartEnvelope>) = TODO()
        override suspend fun acceptCall(callId: String): Result<Unit> = TODO()
        override suspend fun rejectCall(callId: String) = TODO()
        override suspend fun joinCallWithWebRtc(callId: String): Result<CallJoinWithWebRtcResult> = TODO()
        override suspend fun produce(callId: String, transportId: String, producerKind: String, rtpParameters: String): Result<String> = TODO()
        override suspend fun consume(callId: String, producerId: String, transportId: String, rtpCapabilities: String?): Result<ConsumerInfo> = TODO()
        override suspend fun setPreferredLayers(callId: String, producerId: String, layer: Int): Result<Unit> = TODO()
        override suspend fun restartIce(callId: String, transportId: String): Result<CallRestartIceAckResponse> = TODO()
        override suspend fun toggleProducerMute(callId: String, producerId: String, muted: Boolean, kind: MediaKind) = TODO()
        override suspend fun notifyCallReconnected(callId: String) = TODO()
        override suspend fun getCallStatus(callId: String): Result<Unit> = TODO()
        override suspend fun endCall(callId: String) = TODO()
        override suspend fun getUserDevices(callId: String): Result<Unit> = TODO()
        override suspend fun notifyRingingAccepted(callId: String) = TODO()
        override suspend fun leaveCall(callId: String) = TODO()
        override suspend fun getProducers(callId: String): Result<Unit> = TODO()
        override fun observeCallEvents(): Flow<TorleRoEvent> = TODO()
    }

    @Test
    fun bothTransportsAreConnectedInOneBatchOnceBothDtlsArrive() = runBlocking {
        val signaling = RecordingSignaling(Result.success(Unit))
        val coordinator = TransportConnectCoordinator(signaling, { "room-1" }, "send", "recv")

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
        val signaling = RecordingSignaling(Result.failure(IllegalStateException("server said no")))
        val coordinator = TransportConnectCoordinator(signaling, { "room-1" }, "send", "recv")
        coordinator.connectTransport("send", "s")
        val error = runCatching { coordinator.connectTransport("recv", "r") }.exceptionOrNull()
        assertEquals("server said no", error?.message)

        signaling.result = Result.success(Unit)
        coordinator.connectTransport("send", "s2")
        assertEquals(1, signaling.batches.size)
        coordinator.connectTransport("recv", "r2")
        assertEquals(listOf("s2", "r2"), signaling.batches.last().second.map { it.dtlsParameters })
    }

    @Test
    fun noRoomMeansNoConnect() = runBlocking {
        val signaling = RecordingSignaling(Result.success(Unit))
        val coordinator = TransportConnectCoordinator(signaling, { null }, "send", "recv")
        assertTrue(runCatching { coordinator.connectTransport("send", "s") }.exceptionOrNull() is IllegalStateException)
        assertTrue(signaling.batches.isEmpty())
    }
}
