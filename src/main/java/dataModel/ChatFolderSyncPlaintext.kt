/*
 * Serializable payload pairing a required operation and id with optional fields, each null when
 * absent.
 */
package dataModel

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderSyncPlaintext(
    val operation: ChatFolderSyncOperation,
    val id: String,
    val name: String? = null,
    val chatIds: List<String>? = null,
    val order: Int? = null,
    val folders: List<ChatFolderOrderEntry>? = null,
)
