/*
 * Wraps the chat message list in a ContentContainer that fills the space given by the caller's
 * modifier. It forwards every parameter unchanged to MessagesListContent. The mutable and
 * observable state holders are passed by reference, so MessagesListContent reads and writes the
 * caller's state directly.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.chat.ChatMessageListUiState
import ui.contacts.ContentContainer

@Composable
fun MessagesList(
    modifier: Modifier,
    contentInset: Float,
    listState: LazyListState,
    zoomState: ChatMessageListUiState,
    localMessages: List<Any>,
    onSelect: (Long) -> Unit,
    onTapMessage: (Long) -> Unit,
    searchQuery: String,
    currentSelectionMode: Boolean,
    currentSelectedMessageId: String,
    showJumpToLatestButton: Boolean,
    showSavedThisSessionBadge: Boolean,
    handleRecentContactCompatMessage: Boolean,
    additionalItems: List<Any>,
    currentPreferWebView: MutableState<Boolean>,
    showCameraSheet: State<Boolean>,
    hasDownloadedAtTopThisSession: MutableState<Boolean>
) {
    // The arguments are passed by position, not by name, so their order here must match
    // MessagesListContent's parameter order. Two adjacent parameters of the same type, such as the
    // Boolean flags, could be swapped without a compile error.
    ContentContainer(
        modifier = modifier.fillMaxSize(),
        content = {
            MessagesListContent(contentInset, listState, zoomState, localMessages, onSelect, onTapMessage, searchQuery, currentSelectionMode, currentSelectedMessageId, showJumpToLatestButton, showSavedThisSessionBadge, handleRecentContactCompatMessage, additionalItems, currentPreferWebView, showCameraSheet, hasDownloadedAtTopThisSession)
        }
    )
}
