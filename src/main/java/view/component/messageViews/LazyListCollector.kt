/*
 * Calls onNearTop whenever the list's scroll position reports isNearTop. The position is packed
 * into a ChatActions value together with the total item count and
 * ListLayoutConfig.NEAR_TOP_THRESHOLD.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun LazyListCollector(
    listState: LazyListState,
    currentFirstVisibleIndex: State<Int?>,
    currentScrollOffset: State<Int?>,
    onNearTop: (ChatActions) -> Unit
) {
    // snapshotFlow emits again whenever a state read inside it changes, and it never completes, so
    // this function suspends until its coroutine is cancelled.
    snapshotFlow {
        // Read all state synchronously within snapshotFlow block for complete reactivity
        ChatActions(
            firstVisibleIndex = listState.firstVisibleItemIndex,
            scrollOffset = listState.firstVisibleItemScrollOffset,
            totalItems = listState.layoutInfo.totalItemsCount,
            threshold = ListLayoutConfig.NEAR_TOP_THRESHOLD
        )
    }
        .distinctUntilChanged()
        .collectLatest { currentState ->
            if (currentState.isNearTop) {
                // Equal snapshots were already dropped above, so this runs only when the snapshot
                // changes while near the top, not on every frame.
                onNearTop(currentState)
            }
        }
}
