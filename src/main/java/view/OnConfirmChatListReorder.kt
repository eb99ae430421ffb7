/*
 * A chat-list click event that carries list ids in their confirmed order.
 */
package view

data class OnConfirmChatListReorder(val orderedListIds: List<String>) : ChatListClick
