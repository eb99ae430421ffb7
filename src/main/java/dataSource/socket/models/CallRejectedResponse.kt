/*
 * Serializable rejection data whose callRoomId defaults to null, so decoding accepts it missing.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRejectedResponse(
    val callRoomId: String? = null
)
