/*
 * Renders the call history as a lazy list. Calls are sorted oldest first and bucketed under a
 * relative Persian date label, and the buckets go to ChatScreenLambda, which supplies the item
 * content. Both steps are remembered, so they rerun only when their keys change.
 */
package view.callDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.ui.ChatScreenLambda
import app.time.PersianFormat
import dataModel.Call
import app.compose.providers.Dimens

class CallDetailListContent(
    private val state: CallDetailState,
    private val listState: LazyListState,
    private val onCallClick: (Call) -> Unit,
    private val sectionState: State<Any>
) {
    /**
     * This is an extension on ColumnScope, so it can only be called inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        val historyCalls = state.historyCalls
        // groupBy keeps keys in first-seen order, so after the ascending sort the sections run
        // from the oldest label to the newest, and calls that share a label stay sorted within it.
        val grouped = remember(historyCalls) {
            state.historyCalls.sortedWith(
                compareBy(Call::createdAt)
            ).groupBy { PersianFormat.formatRelative(it.createdAt) }
        }
        val listContent = remember(state, onCallClick, grouped) {
            ChatScreenLambda(grouped, state, sectionState, onCallClick, 5)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = Dimens.pagePadding, vertical = Dimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            content = listContent
        )
    }
}
