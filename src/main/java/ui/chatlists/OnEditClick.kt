/*
 * A ChatListEvent whose list id handleChatListEvent passes to EditChatListMembersDestination.
 */
package ui.chatlists

internal data class OnEditClick(val listId: String) : ChatListEvent
