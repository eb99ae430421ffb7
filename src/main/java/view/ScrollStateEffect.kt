/*
 * Reports whether the list last moved forward, suspending while it collects index and offset
 * changes.
 */
package view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun ScrollStateEffect(listState: LazyListState, scrolledState: MutableState<Boolean>) {
    var previousScrollIndex = listState.firstVisibleItemIndex
    var previousScrollOffset = listState.firstVisibleItemScrollOffset
    snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
        .collect { (index, offset) ->
            val currentlyScrolled = index > previousScrollIndex ||
                    (index == previousScrollIndex && offset > previousScrollOffset)
            previousScrollIndex = index
            previousScrollOffset = offset
            scrolledState.value = currentlyScrolled
        }
}
