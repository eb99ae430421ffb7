/*
 * Names a share target by chat and receiver. When isGroup is true, chatType defaults to GROUP, and
 * otherwise to DIRECT.
 */
package app.upload

import app.chat.status.ChatType
import dataModel.Contact

data class ShareRecipient(
    val chatId: String,
    val receiverId: String,
    val contact: Contact? = null,
    val isGroup: Boolean = false,
    val chatType: ChatType = if (isGroup) ChatType.GROUP else ChatType.DIRECT
)
