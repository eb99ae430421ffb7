package view

/**
 * ChatListClick event that names, by id, the chat list to delete.
 */
data class OnDeleteChatListClick(val listId: String) : ChatListClick
