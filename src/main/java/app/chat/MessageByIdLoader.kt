/*
 * Finds a message by id in the current state's messages first, and asks chatRepository only when
 * none matches.
 */
package app.chat

import dataModel.Message

suspend fun ChatPageViewModel.loadMessageById(messageId: String): Message? {
    val local = (currentState() as ChatState).messages
        .find { it.id == messageId }
    if (local != null) return local
    return chatRepository.getMessageById(messageId)
}
