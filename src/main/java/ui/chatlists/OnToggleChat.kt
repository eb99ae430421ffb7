/*
 * Event that asks to toggle the selection of the chat with this id.
 */
package ui.chatlists

data class OnToggleChat(val chatId: String) : ManageChatListsEvent
