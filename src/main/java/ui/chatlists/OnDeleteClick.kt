/*
 * A ChatListEvent whose list id handleChatListEvent stores as pendingDeleteId.
 */
package ui.chatlists

internal data class OnDeleteClick(val listId: String) : ChatListEvent
