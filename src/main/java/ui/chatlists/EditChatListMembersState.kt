/*
 * Screen state of the chat-list editor: the list being created or edited, its name, the chats and
 * contacts to pick from, the picked ones, the search text and the save/duplicate/limit flags.
 */
package ui.chatlists

import app.base.UiState
import dataModel.Chat
import dataModel.Contact

data class EditChatListMembersState(
    val listId: String = "",
    val isCreateMode: Boolean = false,
    val listName: String = "",
    val isLoadingChats: Boolean = false,
    val chats: List<Chat> = emptyList(),
    val otherContacts: List<Contact> = emptyList(),
    val selectedChatIds: Set<String> = emptySet(),
    val selectedOtherContactUserIds: Set<String> = emptySet(),
    val searchQuery: String = "",
    val isSaving: Boolean = false,
    val isDuplicateName: Boolean = false,
    val showFolderLimitDialog: Boolean = false,
) : UiState
