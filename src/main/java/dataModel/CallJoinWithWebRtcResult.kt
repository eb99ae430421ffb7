/*
 * Bundles a call room, router RTP capabilities, send/receive transports and existing producers.
 */
package dataModel

data class CallJoinWithWebRtcResult(
    val callRoomId: String,
    val routerRtpCapabilities: String,
    val sendTransport: TransportInfo,
    val recvTransport: TransportInfo,
    val existingProducers: List<ProducerInfo>,
)
