/*
 * Holds every input of a message options menu and, when invoked as a composable, forwards them to
 * MessageOptionsScrim under a forced left-to-right layout direction. The callbacks and can-flags
 * pass through unchanged, with onReport and onSave given no matching flag. The only state created
 * here is a remembered anchor offset, while the caller's offsetState is handed on as the anchor
 * bounds state. The caller's layoutDirection is passed as a plain argument, so the scrim still
 * receives it even though the composition local is overridden.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

internal class MessageOptionsContent2(
    private val showDialog: Boolean,
    private val onDismiss: () -> Unit,
    private val anchorBounds: Rect?,
    private val index: Int,
    private val isOwnMessage: Boolean,
    private val offsetState: MutableState<Offset>,
    private val layoutDirection: LayoutDirection,
    private val onCopy: () -> Unit,
    private val canCopy: Boolean,
    private val onReply: () -> Unit,
    private val canReply: Boolean,
    private val onEdit: () -> Unit,
    private val canEdit: Boolean,
    private val onDelete: () -> Unit,
    private val canDelete: Boolean,
    private val onForward: () -> Unit,
    private val canForward: Boolean,
    private val onPin: () -> Unit,
    private val canPin: Boolean,
    private val onReport: () -> Unit,
    private val onSelect: () -> Unit,
    private val canSelect: Boolean,
    private val onRetry: () -> Unit,
    private val canRetry: Boolean,
    private val onSave: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Remembered for this call site, so it keeps its value across recompositions and starts at
        // Offset.Zero on first composition.
        val anchorOffsetState = remember { mutableStateOf(Offset.Zero) }
        // Everything composed inside reads LocalLayoutDirection as Ltr, whatever direction the
        // surrounding tree uses.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            MessageOptionsScrim(
                index = index,
                onDismiss = onDismiss,
                onCopy = onCopy,
                onReply = onReply,
                onEdit = onEdit,
                onDelete = onDelete,
                onForward = onForward,
                onPin = onPin,
                onReport = onReport,
                onSelect = onSelect,
                onRetry = onRetry,
                onSave = onSave,
                anchorOffsetState = anchorOffsetState,
                anchorBoundsState = offsetState,
                anchorBounds = anchorBounds,
                layoutDirection = layoutDirection,
                showDialog = showDialog,
                isOwnMessage = isOwnMessage,
                canCopy = canCopy,
                canReply = canReply,
                canEdit = canEdit,
                canDelete = canDelete,
                canForward = canForward,
                canPin = canPin,
                canSelect = canSelect,
                canRetry = canRetry,
            )
        }
    }
}
