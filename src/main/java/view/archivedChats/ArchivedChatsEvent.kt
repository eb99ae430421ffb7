/*
 * What the archived chats page sends its view model: back, the bar's actions, a tapped or toggled
 * chat and the search text.
 */
package view.archivedChats

sealed interface ArchivedChatsEvent {
    data object Back : ArchivedChatsEvent
    data object UnarchiveAll : ArchivedChatsEvent
    data object SelectionUnarchive : ArchivedChatsEvent
    data object SelectionDelete : ArchivedChatsEvent
    data object CancelSelection : ArchivedChatsEvent
    data class ToggleChatSelection(val chatId: String) : ArchivedChatsEvent
    data class ChatSelected(val chatId: String) : ArchivedChatsEvent
    data class SearchChanged(val text: String) : ArchivedChatsEvent
}
