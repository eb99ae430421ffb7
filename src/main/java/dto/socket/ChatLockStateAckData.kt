/*
 * Serializable lock-state acknowledgement; revision and operation decode as null when absent.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateAckData(
    val deviceId: String = "",
    val revision: Int? = null,
    val operation: String? = null
)
