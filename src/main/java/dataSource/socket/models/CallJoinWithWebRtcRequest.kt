/*
 * Serializable request for joining a call over WebRTC, carrying only the call room id.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallJoinWithWebRtcRequest(
    val callRoomId: String,
)
