package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes the visible items of a [LazyListState] and passes every distinct snapshot to [onThresholdReached].
 *
 * Nothing is collected while [enabled] is false.
 *
 * @param enabled Whether the observer is active.
 * @param listState The [LazyListState] to observe.
 * @param onThresholdReached Callback invoked with each distinct snapshot of the list state.
 */
@Composable
fun LazyListScrollObserver(
    enabled: Boolean,
    listState: LazyListState,
    onThresholdReached: (LazyListScrollSnapshot) -> Unit
) {
    // Keyed on enabled, so turning it off cancels the running collection and turning it on starts
    // a fresh one; a new callback instance also restarts it.
    LaunchedEffect(listState, onThresholdReached, enabled) {
        if (enabled) {
            snapshotFlow {
                // With no visible items the last index is -1.
                LazyListScrollSnapshot(
                    firstVisibleItemIndex = listState.firstVisibleItemIndex,
                    lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                )
            }
                .distinctUntilChanged()
                .collectLatest { onThresholdReached(it) }
        }
    }
}
