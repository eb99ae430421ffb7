/*
 * Suspend routine behind the chat list's load-older effect (keyed on the list state and
 * shouldLoadMore): while more history may be loaded and none is loading, it waits until the list
 * shows its last item (in the reversed list, the oldest loaded message) and then asks once for a
 * page. The effect relaunches when the flag flips, so a list still at its end asks again.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

suspend fun loadOlderMessagesWhenNeeded(shouldLoadMore: Boolean, listState: LazyListState, loadMore: () -> Unit) {
    if (!shouldLoadMore) return
    snapshotFlow {
        val info = listState.layoutInfo
        info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
    }.first { it }
    loadMore()
}
