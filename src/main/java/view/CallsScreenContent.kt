/*
 * Renders the calls section inside a column. When the call list is empty it shows an empty-state
 * view. Otherwise it shows an optional search field above a lazy list that takes the remaining
 * height. The class keeps no state of its own and passes the constructor's state, selection set
 * and callbacks down to its children. The list content and the pointer handler are remembered
 * against their inputs, so they are rebuilt only when those inputs change.
 */
package view

import resources.blockCallTitle
import resources.callAnsweredLabel
import resources.searchCallsPlaceholder
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.util.compat.getComposeStringResource
import resources.Res
import view.component.otherViews.NoDataView
import view.component.textField.appSearchField
import app.contactcall.PointerHandler
import app.contactcall.SelectContactContent
import app.chat.ui.ChatScreenLambda
import app.compose.providers.Dimens

class CallsScreenContent(
    private val state: CallsState,
    private val onItemClick: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val selectedIds: Set<String>,
) {
    /**
     * As a ColumnScope extension this can only be called inside a Column, which is what makes the
     * weight modifier below available.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        if (state.calls.isEmpty()) {
            // weight(1f) makes the empty-state view share the column's leftover space instead of
            // sizing to its own content.
            NoDataView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.none)
                    .weight(1f),
                icon = b_2.A(),
                title = getComposeStringResource(Res.string.callAnsweredLabel),
                message = getComposeStringResource(Res.string.blockCallTitle),
            ) {
                SelectContactContent(onRefresh, onItemClick)
            }
        } else {
            // The search field is hidden while any call is selected, so in selection mode the list
            // sits directly at the top.
            if (!state.hasSelectedCalls) {
                appSearchField(
                    initialValue = state.searchText,
                    onValueChange = { onItemClick(it) },
                    placeholder = getComposeStringResource(Res.string.searchCallsPlaceholder),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingRegular),
                    true,
                )
            }
            // The content lambda is remembered against state, selectedIds, onRefresh and
            // onItemClick, so a change to any of them builds a new ChatScreenLambda. The pointer
            // handler is recreated only when onRefresh changes.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.none)
                    .weight(1f)
                    .pointerInput(Unit, remember(onRefresh) { PointerHandler(onRefresh) }),
                contentPadding = PaddingValues(Dimens.spacingMedium),
                verticalArrangement = Arrangement.Top,
                content = remember(state, selectedIds, onRefresh, onItemClick) {
                    ChatScreenLambda(state, selectedIds, onRefresh, onItemClick)
                },
            )
        }
    }
}
