/*
 * Serializable request; both fields lack defaults, so decoding rejects input missing either key.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallConnectWebRTCRequest(
    val callRoomId: String,
    val transports: List<CallConnectTransportEntry>,
)
