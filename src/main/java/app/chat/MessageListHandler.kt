/*
 * How the chat's message list is being moved (ChatState.messageListHandler): Manual holds the
 * message the user jumped to, null once the jump is done.
 */
package app.chat

sealed interface MessageListHandler {
    data class Manual(val messageId: String?) : MessageListHandler
}
