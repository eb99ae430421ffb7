/*
 * Suspend routine that brings a requested message into view in a chat LazyColumn. It returns early
 * when there is no scrollToMessageId or it equals query. Without highlighting it only jumps back
 * to the top. With highlighting it stores the target, bumps enableLoadMore and jumps to the item.
 * It then waits a frame and nudges the item down by a third of the free viewport space, capped at
 * 80dp.
 */
package view.component.messageViews

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.chat.ChatMessageListUiState
import dataModel.Message

internal suspend fun DocumentViewerScrollEffect(
    index: Map<String, Int>,
    density: Density,
    mutableStateOf: MutableState<String?>,
    enableLoadMore: MutableState<Int>,
    viewState: ChatMessageListUiState,
    query: String,
    listState: LazyListState
) {
    val targetId = viewState.scrollToMessageId ?: return
    if (targetId == query) {
        return
    }
    // Without highlighting, the list only jumps back to the top, and only if it has moved past the
    // second item.
    if (!viewState.highlightScrollTarget) {
        if (listState.firstVisibleItemIndex > 1) {
            listState.scrollToItem(0, 0)
        }
        return
    }
    // Ids missing from index cannot be located, so nothing is recorded or scrolled.
    val targetIndex = index[targetId] ?: return
    val edgeMessage = viewState.messages.lastOrNull() as Message?
    if (targetId == edgeMessage?.id) {
        // Index 0 or 1 with zero offset counts as already at the top, avoiding a redundant jump.
        if (listState.firstVisibleItemIndex <= 1 && listState.firstVisibleItemScrollOffset == 0) {
            return
        }
        listState.scrollToItem(0, 0)
        return
    }
    // Recorded before the visibility check, so the target is stored and the counter bumped even
    // when no scroll follows.
    mutableStateOf.value = targetId
    enableLoadMore.value = enableLoadMore.value + 1
    if (isItemFullyVisible(listState, targetIndex)) {
        return
    }
    listState.scrollToItem(targetIndex, 0)
    // Wait a frame so the layout info reflects the scroll
    withFrameNanos { }
    // A target not laid out after the frame gets no extra adjustment.
    val itemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex } ?: return
    val layoutInfo = listState.layoutInfo
    var viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset -
        layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding
    if (viewportSize < 0) {
        viewportSize = 0
    }
    // Items with no size or at least as tall as the viewport stay aligned to its top edge.
    if (itemInfo.size <= 0 || itemInfo.size >= viewportSize) {
        return
    }
    val maxOffset = with(density) { 80.dp.roundToPx() }
    // Example: viewport 900px, item 300px gives 600/3 = 200; at density 2.625 the 80dp cap is
    // 210px, so offset is 200.
    val offset = ((viewportSize - itemInfo.size) / 3).coerceIn(0, maxOffset)
    if (offset < 8) {
        return
    }
    // A negative delta scrolls backwards, moving the item down from the top edge by offset pixels.
    listState.animateScrollBy(-offset.toFloat())
    withFrameNanos { }
    if (isItemFullyVisible(listState, targetIndex)) {
        return
    }
    // If the animated nudge left the item partly hidden, fall back to aligning it at the top.
    listState.scrollToItem(targetIndex, 0)
}

/**
 * True only when the item at index is laid out and has positive size no larger than the space
 * between the content paddings. Its offsets must also fall inside that space, with 2px of
 * tolerance. Example: viewport 1000 with paddings 0 and 100 gives contentEnd 900; an item at
 * offset 500 with size 402 ends at 902 and passes, while size 403 fails.
 */
internal fun isItemFullyVisible(listState: LazyListState, index: Int): Boolean {
    val layoutInfo = listState.layoutInfo
    val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    // An empty or unmeasured viewport counts as not visible.
    if (viewportSize <= 0) return false
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return false
    val contentStart = layoutInfo.beforeContentPadding
    val contentEnd = viewportSize - layoutInfo.afterContentPadding
    if (info.size > 0 && info.size <= contentEnd - contentStart) {
        // Two pixels of tolerance on both edges
        if (info.offset >= contentStart - 2) {
            return info.offset + info.size <= contentEnd + 2
        }
    }
    return false
}
