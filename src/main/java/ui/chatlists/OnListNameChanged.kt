/*
 * Event that carries a new chat-list name entered on this screen.
 */
package ui.chatlists

data class OnListNameChanged(val name: String) : ManageChatListsEvent
