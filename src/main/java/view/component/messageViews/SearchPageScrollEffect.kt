/*
 * Moves the pager to the message that matches the current search query and media id, and does
 * nothing for an empty list or a blank query.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import dataModel.Message

suspend fun SearchPageScrollEffect(
    items: List<Message>,
    pagerState: PagerState,
    searchQuery: MutableState<String>,
    mediaId: MutableState<String>,
    currentPage: MutableState<Int>,
) {
    if (items.isEmpty()) return
    if (searchQuery.value.isBlank()) return

    val target = indexOfMessage(searchQuery.value, mediaId.value, items)
    // The index is clamped, so a result of -1 lands on page 0 and a too-large index lands on the
    // last page.
    val clamped = target.coerceIn(0, items.lastIndex)

    // The scroll and the page state update happen only when the page actually differs.
    if (clamped != pagerState.currentPage) {
        pagerState.scrollToPage(clamped)
        currentPage.value = clamped
    }
}
