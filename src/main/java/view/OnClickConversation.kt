/*
 * Click event that opens a chat; a null focusMessageId focuses no message.
 */
package view

data class OnClickConversation(
    val chatId: String,
    val focusMessageId: String?
) : ChatListClick
