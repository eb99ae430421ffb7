package view.archivedChats

import app.base.UiState
import dataModel.Chat

/**
 * UI state for the Archived Chats screen
 */
data class ArchivedChatsState(
    val isLoading: Boolean = true,
    val chatList: List<Chat> = emptyList(),
    val searchText: String? = "",
    val isSelectionMode: Boolean = false,
    val selectedChatIds: Set<String> = emptySet()
) : UiState
