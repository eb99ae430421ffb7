/*
 * Applies a freshly loaded item list to one of two screen states chosen by kind: kind 0 fills the
 * chat state and clears loading and error, while any other kind replaces the home conversation
 * list.
 */
package app.groupchat

import view.HomeState

class MemberListFilter(
    val kind: Int,
    val items: List<Any?>,
    val expanded: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as ChatUiState).copy(
            items = items,
            showReactionPicker = expanded,
            isLoading = false,
            error = null,
        )
        else -> {
            val state = p1 as HomeState
            // The reorder sheet only stays open while there are at least two conversations.
            val showChatListReorderSheet = state.showChatListReorderSheet && items.size >= 2
            // When expanded is true, the search query and results are reset as well. With one
            // item, an open reorder sheet closes whichever branch runs.
            if (expanded) {
                state.copy(
                    searchQuery = null,
                    allConversations = items,
                    searchResults = emptyList(),
                    showChatListReorderSheet = showChatListReorderSheet,
                )
            } else {
                state.copy(
                    allConversations = items,
                    showChatListReorderSheet = showChatListReorderSheet,
                )
            }
        }
    }
}
