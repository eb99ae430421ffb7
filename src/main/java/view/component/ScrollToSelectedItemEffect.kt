/*
 * Animates the list to the selected index after clamping it to the list's range, so index 7 with 5
 * items scrolls to 4.
 */
package view.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

private suspend fun ScrollToSelectedItemEffect(
    listState: LazyListState,
    items: List<*>,
    selectedIndex: MutableIntState,
) {

    val targetIndex = selectedIndex.intValue.coerceIn(0, items.lastIndex)
    listState.animateScrollToItem(targetIndex)
}
