/*
 * Serializable payload holding call room, transport, media kind and RTP parameters, each as a
 * string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallProduceRequest(
    val callRoomId: String,
    val transportId: String,
    val kind: String,
    val rtpParameters: String
)
