/*
 * Wraps one call room id string in a data class that kotlinx.serialization can encode and decode.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallGetProducersRequest(
    val callRoomId: String
)
