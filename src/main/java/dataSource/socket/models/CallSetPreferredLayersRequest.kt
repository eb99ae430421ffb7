/*
 * Serializable payload naming a call room, a consumer and its spatial layer.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallSetPreferredLayersRequest(
    val callRoomId: String,
    val consumerId: String,
    val spatialLayer: Int
)
