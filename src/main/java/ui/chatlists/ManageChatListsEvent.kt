/*
 * What the chat-list screens report to their view models: back, open/delete/reorder/create a
 * folder on the manage screen; name, search and member toggles (OnListNameChanged and the others)
 * on the member editor.
 */
package ui.chatlists

import dataModel.ChatList

interface ManageChatListsEvent {
    data object Back : ManageChatListsEvent
    data class Open(val listId: String) : ManageChatListsEvent
    data class RequestDelete(val listId: String) : ManageChatListsEvent
    data class Reorder(val lists: List<ChatList>) : ManageChatListsEvent
    data object Create : ManageChatListsEvent
    data object Delete : ManageChatListsEvent
    data object Dismiss : ManageChatListsEvent
}
