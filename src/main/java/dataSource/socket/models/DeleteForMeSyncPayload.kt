/*
 * Serializable payload holding message ids, an optional album message id and album upload ids;
 * every field defaults to an empty list or null, so any may be omitted.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteForMeSyncPayload(
    val messageIds: List<String> = emptyList(),
    val albumMessageId: String? = null,
    val albumUploadIds: List<String> = emptyList()
) {
    companion object
}
