/*
 * Sets a chat's last message status to messageRef's value, or null when messageRef is null.
 */
package app.chat.sync

import app.chat.status.MessageStatus
import com.sky.database.Database

suspend fun Database.updateLastMessageStatus(chatKey: String, messageRef: MessageStatus?) {
    chatTableQueries.updateLastMessageStatus(messageRef?.value, chatKey)
}
