/*
 * Stores a new message status, then passes the re-read message to applyStatusIfLatest.
 */
package app.sync

import app.chat.status.MessageStatus

internal suspend fun MessageRepositoryImpl.sendMessageCoroutine(messageId: String, status: MessageStatus) {
    // A null result, such as a rejected update, stops here.
    val message = dataBase.withDatabase { it.updateMessageStatusQuery(messageId, status) } ?: return
    applyStatusIfLatest(message, messageId, status)
}
