/*
 * Scrolls the list back to item 0 and marks it as at the top, but only when auto-scroll is on, a
 * reset key is present and the list is already at or near the top.
 */
package view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun ListScrollResetEffect(
    autoScrollEnabled: Boolean,
    listState: LazyListState,
    resetKey: String?,
    atTopState: MutableState<Boolean>,
) {
    if (!autoScrollEnabled) return
    val firstVisibleIndex = listState.firstVisibleItemIndex
    if (resetKey == null) return
    // Only jump back to the top when the list was already at or near it
    val isAtTop = atTopState.value || firstVisibleIndex <= 1
    if (!isAtTop) return
    listState.scrollToItem(0)
    atTopState.value = true
}
