/*
 * Turns scroll and layout changes of a lazy list into callbacks; the values are read inside
 * snapshotFlow so each read is tracked for changes.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspend function: collects distinct snapshots of the list state and [canScrollForward] and passes them to
 * [onScrollChanged], cancelling the previous handling when a new snapshot arrives.
 */
internal suspend fun CollectLatestEffect(
    listState: LazyListState,
    canScrollForward: State<Boolean>,
    onScrollChanged: (Any?) -> Unit
) {
    snapshotFlow {
        // The forward-scroll flag only takes part in change detection; a change there alone still
        // triggers a call with the same pair.
        Triple(listState.isScrollInProgress, canScrollForward.value, listState.layoutInfo)
    }.distinctUntilChanged().collectLatest { (scrolling, canScroll, layout) ->
        onScrollChanged(scrolling to layout)
    }
}
