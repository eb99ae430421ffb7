/*
 * Serializable acknowledgement; every field defaults to null, so absent keys still decode.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallConnectWebRTCAckResponse(
    val connected: Boolean? = null,
    val transportId: String? = null,
    val transports: List<CallConnectTransportAckEntry>? = null,
)
