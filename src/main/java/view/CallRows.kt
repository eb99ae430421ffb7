/*
 * The calls list rows: one CallItem per call group (filtered by the search text), its first call
 * shown with the group's size. Taps first clear focus, then leave as the row events.
 */
package view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

class CallRows(
    private val state: CallsState,
    private val selectedIds: Set<String>,
    private val clearFocus: () -> Unit,
    private val onEvent: (CallsEvent) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(state.filteredCallGroups, key = { it.call.id }) { group ->
            val call = group.call
            CallItem(
                call = call,
                callCount = group.calls.size,
                isSelected = call.id in selectedIds,
                modifier = Modifier.fillMaxWidth(),
                onClick = { clearFocus(); onEvent(OnClickCall(call)) },
                onLongClick = { clearFocus(); onEvent(OnLongClickCall(call)) },
                onCallClick = { clearFocus(); onEvent(OnClickCallIcon(call)) },
            )
        }
    }
}
