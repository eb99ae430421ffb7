/*
 * What the chat-list member editor reports to its view model: back and save, the name (typed or
 * picked from a suggestion), the search text, toggling a chat or another contact, clearing the
 * selection and dismissing the folder-limit dialog.
 */
package ui.chatlists

import dataModel.Chat
import dataModel.Contact

sealed interface EditChatListMembersEvent {
    data object BackClicked : EditChatListMembersEvent
    data object SaveClicked : EditChatListMembersEvent
    data class ListNameChanged(val name: String) : EditChatListMembersEvent
    data class FolderNameSuggestionSelected(val name: String) : EditChatListMembersEvent
    data class SearchQueryChanged(val query: String) : EditChatListMembersEvent
    data object SelectionCleared : EditChatListMembersEvent
    data class ChatToggled(val chat: Chat) : EditChatListMembersEvent
    data class ContactToggled(val contact: Contact) : EditChatListMembersEvent
    data object FolderLimitDialogDismissed : EditChatListMembersEvent
}
