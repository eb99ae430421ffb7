/*
 * Serializable acknowledgement with a chat id; decoding tolerates a missing status, leaving it
 * null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteForEveryoneSyncAckData(
    val chatId: String,
    val status: String? = null
)
