/*
 * Holds call status fields; each defaults to null, so decoding tolerates any absent key.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallStatusAckResponse(
    val status: String? = null,
    val callType: String? = null,
    val chatType: String? = null,
    val callerId: String? = null,
    val calleeId: String? = null,
)
