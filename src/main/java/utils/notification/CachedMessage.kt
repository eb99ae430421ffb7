/*
 * Stores one cached notification message in a serializable form, under a fixed serial name; the
 * three id fields default to null.
 */
package utils.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("utils.notification.NotificationUtilsImpl.CachedMessage")
internal data class CachedMessage(
    val text: String,
    val timestamp: Long,
    val senderName: String?,
    val outgoingMessageId: String? = null,
    val messageId: String? = null,
    val senderId: String? = null
)
