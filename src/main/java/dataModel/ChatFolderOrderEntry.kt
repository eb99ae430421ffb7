/*
 * Serializable pairing of an id with its integer position in an ordering.
 */
package dataModel

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderOrderEntry(
    val id: String,
    val order: Int
)
