package view.archivedChats

import app.base.UiState

/**
 * UI state for the Archived Chats screen
 */
data class ArchivedChatsState(
    val isLoading: Boolean = true,
    val chatList: List<CombinedChatRow> = emptyList(),
    val searchText: String? = "",
    val isSelectionMode: Boolean = false,
    val selectedChatIds: Set<String> = emptySet()
) : UiState
