/*
 * Shows the message actions popup by forwarding every flag and callback to JsonConfig2 under a
 * left-to-right layout direction. The class only holds the caller's values. Calling an instance as
 * a composable creates one remembered Offset state and passes it along with the rest, so that
 * state survives recompositions of this call site.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Content of the message actions anchored popup.
 */
class MessageOptionsDialogContent(
    val canEdit: Boolean,
    val onDismiss: () -> Unit,
    val anchorBounds: Rect?,
    val menuWidth: Int,
    val showMenu: Boolean,
    val menuExpanded: MutableState<Boolean>,
    val layoutDirection: LayoutDirection,
    val onCopy: () -> Unit,
    val isDeletable: Boolean,
    val onDelete: () -> Unit,
    val isForwardable: Boolean,
    val onForward: () -> Unit,
    val isReplyable: Boolean,
    val onReply: () -> Unit,
    val isReactable: Boolean,
    val onReact: () -> Unit,
    val isPinnable: Boolean,
    val onPin: () -> Unit,
    val isSaveable: Boolean,
    val onSave: () -> Unit,
    val isShareable: Boolean,
    val onShare: () -> Unit,
    val isReportable: Boolean,
    val onReport: () -> Unit,
    val onEdit: () -> Unit,
    val isSelectable: Boolean,
    val onSelect: () -> Unit,
    val isTranslatable: Boolean,
    val onTranslate: () -> Unit,
) {
    /**
     * Uses the operator form, so an instance is called like a composable function, for example
     * content(). It must run inside a composition because it uses remember.
     */
    @Composable
    operator fun invoke() {
        // Starts at Offset.Zero and is kept across recompositions. JsonConfig2 receives this same
        // MutableState object rather than a snapshot of its value.
        val menuMeasuredHeightPx = remember { mutableStateOf(Offset.Zero) }
        // The popup content is always laid out left-to-right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The caller's layoutDirection is still passed through unchanged, so JsonConfig2
            // receives it even though the provider above forces Ltr for everything composed
            // inside.
            JsonConfig2(
                menuWidth = menuWidth,
                onDismiss = onDismiss,
                onCopy = onCopy,
                onDelete = onDelete,
                onForward = onForward,
                onReply = onReply,
                onReact = onReact,
                onPin = onPin,
                onSave = onSave,
                onShare = onShare,
                onReport = onReport,
                onEdit = onEdit,
                onSelect = onSelect,
                onTranslate = onTranslate,
                menuMeasuredHeightPx = menuMeasuredHeightPx,
                menuExpanded = menuExpanded,
                anchorBounds = anchorBounds,
                layoutDirection = layoutDirection,
                canEdit = canEdit,
                showMenu = showMenu,
                isDeletable = isDeletable,
                isForwardable = isForwardable,
                isReplyable = isReplyable,
                isReactable = isReactable,
                isPinnable = isPinnable,
                isSaveable = isSaveable,
                isShareable = isShareable,
                isReportable = isReportable,
                isSelectable = isSelectable,
                isTranslatable = isTranslatable
            )
        }
    }
}
