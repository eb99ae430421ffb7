/*
 * Wraps the group options menu so that its contents are laid out in the app's current layout
 * direction instead of the direction inherited from the surrounding composition. The colours, the
 * callbacks and the expanded state pass through unchanged.
 */
package view.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import app.core.AppUtils

@Composable
fun ColumnScope.GroupMoreOptionsMenuContent2(
    menuColor: Long,
    onEditClick: () -> Unit,
    tintColor: Long,
    onDeleteClick: () -> Unit,
    onLeaveClick: () -> Unit,
    expandedState: MutableState<Boolean>
) {
    val layoutDirection = AppUtils.currentLayoutDirection()
    // The override applies only inside this block, so only the nested menu sees the changed
    // direction.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        GroupMoreOptionsMenuContent(
            menuColor = menuColor,
            onEditClick = onEditClick,
            tintColor = tintColor,
            onDeleteClick = onDeleteClick,
            onLeaveClick = onLeaveClick,
            expandedState = expandedState
        )
    }
}
