/*
 * Fills a dropdown menu with three items whose click handlers are remembered against the edit and
 * delete callbacks. The first two items use ActionMenuCallback and differ only in the index 0 or
 * 1. The third uses ActionLambdaWrapper, which also receives showExtra, and takes its text from a
 * composable lambda built around MapperAdapter(showExtra).
 */
package view.callDetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.chat.ui.ActionLambdaWrapper

class MoreOptionsMenuContent(
    private val onEdit: (Any?) -> Unit,
    private val onDelete: (Any?) -> Unit,
    private val showExtra: Boolean
) {
    @Composable
    fun ColumnScope.Content() {
        val onEdit = onEdit
        val onDelete = onDelete
        // Keyed on both callbacks, so a new handler is made only when one of them changes;
        // otherwise the same instance is reused across recompositions.
        val onClick = remember(onEdit, onDelete) {
            ActionMenuCallback(onEdit, onDelete, 0)
        }
        DropdownMenuItem(
            text = CallDetailComposableSingletons.firstItemText,
            onClick = onClick,
            leadingIcon = CallDetailComposableSingletons.firstItemIcon
        )
        val onClick2 = remember(onEdit, onDelete) {
            ActionMenuCallback(onEdit, onDelete, 1)
        }
        DropdownMenuItem(
            text = CallDetailComposableSingletons.secondItemText,
            onClick = onClick2,
            leadingIcon = CallDetailComposableSingletons.secondItemIcon
        )
        val heightIn = rememberComposableLambda(2107019548, true, MapperAdapter(showExtra))
        // showExtra is a key here too, so changing it rebuilds the third handler.
        val onClick3 = remember(onEdit, showExtra, onDelete) {
            ActionLambdaWrapper(onEdit, showExtra, onDelete)
        }
        DropdownMenuItem(
            text = heightIn,
            onClick = onClick3,
            leadingIcon = CallDetailComposableSingletons.thirdItemIcon
        )
    }
}
