/*
 * Click event carrying the chat ID of a long-pressed conversation.
 */
package view

data class OnLongPressConversation(val chatId: String) : ChatListClick
