/*
 * Suspends for as long as the snapshot flow is collected, pushing each value AtTopSnapshot derives
 * from listState into the shared isAtTopState through StateFlowCollector.
 */
package view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import view.component.messageViews.AtTopSnapshot
import view.lockedChats.StateFlowCollector

/** While [enabled], collects the list's snapshot flow into [isAtTopState]. */
suspend fun ListScrollEffect(
    enabled: Boolean,
    listState: LazyListState,
    isAtTopState: MutableState<Boolean?>,
) {
    // When disabled it returns at once and leaves isAtTopState untouched.
    if (enabled) {
        snapshotFlow(AtTopSnapshot(listState, 1)).collect(StateFlowCollector(3, isAtTopState))
    }
}
