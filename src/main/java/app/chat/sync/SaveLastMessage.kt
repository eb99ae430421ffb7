/*
 * Stores messageRef as a chat's last message status by running updateLastMessageStatus inside
 * withDatabase.
 */
package app.chat.sync

import app.chat.status.MessageStatus

suspend fun saveLastMessage(syncRepository: ChatRepository2, messageRef: MessageStatus?, chatKey: String) {
   syncRepository.database.withDatabase { it.updateLastMessageStatus(chatKey, messageRef) }
}
