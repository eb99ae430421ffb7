/*
 * Click event naming the chat list whose members should be edited.
 */
package view

data class OnEditChatListMembers(
    val listId: String,
) : ChatListClick
