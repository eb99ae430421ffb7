/*
 * Bundles call, chat, message status, sender and status into an UpdateLastMessageJob run via
 * withDatabase.
 */
package app.chat.sync

import app.chat.status.MessageStatus

suspend fun updateCallDetails(
    repository: ChatRepository2,
    callKey: String,
    messageRef: MessageStatus,
    chatKey: String,
    sender: String,
    status: String
) {
    // The job takes chatKey before messageRef, unlike this function's parameter order.
    repository.database.withDatabase(UpdateLastMessageJob(callKey, chatKey, messageRef, sender, status))
}
