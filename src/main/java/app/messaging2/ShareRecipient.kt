/*
 * Describes one share target; chatType defaults to GROUP when isGroup is true, else DIRECT.
 */
package app.messaging2

import dataModel.Contact
import app.chat.status.ChatType

data class ShareRecipient(
    val chatId: String,
    val receiverId: String,
    val contact: Contact? = null,
    val isGroup: Boolean = false,
    val chatType: ChatType = if (isGroup) ChatType.GROUP else ChatType.DIRECT,
)
