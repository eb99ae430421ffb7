/*
 * Serializable acknowledgement for joining a call over WebRTC: room id, router RTP capabilities
 * kept as raw JSON, send and receive transport descriptors, and producers already present, which
 * default to empty when absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class CallJoinWithWebRtcAckResponse(
    val callRoomId: String,
    val routerRtpCapabilities: JsonElement,
    val sendTransport: CallWebRtcTransportDescriptor,
    val recvTransport: CallWebRtcTransportDescriptor,
    val existingProducers: List<CallGetProducersAckResponse.ProducerInfo> = emptyList(),
) {
    // A primitive yields its raw content; anything else its JSON text.
    fun routerRtpCapabilitiesString(): String =
        if (routerRtpCapabilities is JsonPrimitive) {
            // content drops the quotes, so the JSON string "x" yields x, where toString would keep
            // the quotes.
            routerRtpCapabilities.content
        } else {
            routerRtpCapabilities.toString()
        }
}
