package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * Acknowledgement received for a delete-for-me sync: the chat it applies to and an optional status.
 */
@Serializable
data class DeleteForMeSyncAckData(
    val chatId: String,
    val status: String? = null,
) {
    /**
     * Empty companion so extension functions can be declared on it and called on the class name.
     */
    companion object
}
