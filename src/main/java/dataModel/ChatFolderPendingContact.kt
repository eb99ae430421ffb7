/*
 * Serializable contact entry whose visibility flag defaults to false when omitted.
 */
package dataModel

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderPendingContact(
    val contactUserId: String,
    val isVisible: Boolean = false,
)
