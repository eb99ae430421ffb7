/*
 * Serializable request pairing a call room ID with a free-form direction string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallCreateWebRTCRequest(
    val callRoomId: String,
    val direction: String
)
