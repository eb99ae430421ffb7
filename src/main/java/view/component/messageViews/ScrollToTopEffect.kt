/*
 * Snaps a lazy list back to item 0 while the caller holds the top.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspend function: scrolls the LazyColumn to top (index 0) when [holdTop] is set and the list is
 * already at or next to the top.
 */
internal suspend fun ScrollToTopEffect(
    holdTop: Boolean,
    listState: LazyListState
) {
    // Fires only at an item boundary within the first two items.
    if (holdTop && listState.firstVisibleItemIndex <= 1 && listState.firstVisibleItemScrollOffset == 0) {
        listState.animateScrollToItem(0)
    }
}
