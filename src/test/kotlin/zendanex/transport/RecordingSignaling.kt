package zendanex.transport

import dataModel.CallE2eeStartEnvelope
import dataModel.CallJoinWithWebRtcResult
import dataModel.ConsumerInfo
import dataModel.MediaKind
import dataSource.socket.models.CallRestartIceAckResponse
import kotlinx.coroutines.flow.Flow
import repository.TorleRoEvent
import repository.TorleRoService
import repository.TransportConnectParams

/** Test double: records connectTransports and restartIce calls and answers them and consume as set; the rest is unused. */
internal class RecordingSignaling(
    var connect: Result<Unit> = Result.success(Unit),
    var restart: (String) -> Result<CallRestartIceAckResponse> = { TODO() },
    var consumeAnswer: (String) -> Result<ConsumerInfo> = { TODO() },
) : TorleRoService {
    val batches = mutableListOf<Pair<String, List<TransportConnectParams>>>()
    val restarts = mutableListOf<String>()

    override suspend fun connectTransports(callId: String, transports: List<TransportConnectParams>): Result<Unit> {
        batches += callId to transports
        // The same Result object is returned on every call until a test replaces it.
        return connect
    }

    override suspend fun restartIce(callId: String, transportId: String): Result<CallRestartIceAckResponse> {
        // The id is recorded before the answer is asked for, so it stays recorded even when the
        // answer throws.
        restarts += transportId
        return restart(transportId)
    }

    override suspend fun startCall(peerId: String, callType: String, mode: String, envelopes: List<CallE2eeStartEnvelope>) = TODO()
    override suspend fun acceptCall(callId: String): Result<Unit> = TODO()
    override suspend fun rejectCall(callId: String) = TODO()
    override suspend fun joinCallWithWebRtc(callId: String): Result<CallJoinWithWebRtcResult> = TODO()
    override suspend fun produce(callId: String, transportId: String, producerKind: String, rtpParameters: String): Result<String> = TODO()
    // The call id, transport id and capabilities are ignored, and only the producer id picks the
    // answer.
    override suspend fun consume(callId: String, producerId: String, transportId: String, rtpCapabilities: String?): Result<ConsumerInfo> = consumeAnswer(producerId)
    override suspend fun setPreferredLayers(callId: String, producerId: String, layer: Int): Result<Unit> = TODO()
    override suspend fun toggleProducerMute(roomId: String, producerId: String, muted: Boolean, kind: MediaKind) = TODO()
    override suspend fun notifyCallReconnected(callId: String) = TODO()
    override suspend fun getCallStatus(callId: String): Result<repository.CallRoomStatus> = TODO()
    override suspend fun endCall(callId: String) = TODO()
    override suspend fun getUserDevices(userId: String): Result<List<String>> = TODO()
    override suspend fun notifyRingingAccepted(callId: String) = TODO()
    override suspend fun leaveCall(callId: String) = TODO()
    override suspend fun getProducers(callId: String): Result<List<dataModel.ProducerInfo>> = TODO()
    // The call throws before any flow exists, so nothing can be collected from it.
    override fun observeCallEvents(): Flow<TorleRoEvent> = TODO()
}
