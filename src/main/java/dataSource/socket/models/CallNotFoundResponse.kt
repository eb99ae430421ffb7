/*
 * Kotlinx-serializable payload holding one string, the call room id, under that key.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallNotFoundResponse(val callRoomId: String)
