/*
 * Watches a lazy list together with two states and reports each changed snapshot to a callback.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import imageeditor.ActionLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspend function: collects distinct snapshots derived from the list state and the two states and hands
 * each to [onVisiblePagesChanged], cancelling the previous handling when a new one arrives.
 */
internal suspend fun ScrollPositionEffect(
    dragGestureLambda: LazyListState,
    isNearEnd: State<Int>,
    showScrollToTop: State<Float>,
    onVisiblePagesChanged: (Any?) -> Unit
) {
    // ActionLambda with kind 2 computes each snapshot; repeats are skipped, and a newer value
    // cancels the handler still running for the older one.
    snapshotFlow(ActionLambda(dragGestureLambda, isNearEnd, showScrollToTop, 2))
        .distinctUntilChanged().collectLatest(SuspendStringHandler(onVisiblePagesChanged))
}
