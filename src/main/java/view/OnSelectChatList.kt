/*
 * Chat list click event naming the chat list (folder) whose tab the user picked.
 */
package view

data class OnSelectChatList(val listId: String) : ChatListClick
