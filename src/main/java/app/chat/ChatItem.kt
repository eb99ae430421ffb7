package app.chat

import dataModel.Message

/**
 * An entry of the chat message list, handed back to the list's click callbacks.
 */
sealed interface ChatItem {
    data class MessageItem(val message: Message) : ChatItem
}
