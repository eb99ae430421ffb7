/*
 * Serializable record of a required message id plus two optional timestamps, null when absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class EditDirectMessageResponseData(
    val messageId: String,
    val timestamp: Long? = null,
    val updatedAt: Long? = null,
)
