/*
 * Bundles call, chat, message status, sender and status into an UpdateLastMessageJob run via
 * withDatabase.
 */
package app.chat.sync

import app.chat.status.MessageStatus

suspend fun updateCallDetails(
    repository: ChatRepository2,
    callKey: String,
    messageRef: MessageStatus?,
    chatKey: String,
    sender: String,
    status: String?
) {
    repository.database.withDatabase(UpdateLastMessageJob(callKey, messageRef, chatKey, sender, status)::invoke)
}
