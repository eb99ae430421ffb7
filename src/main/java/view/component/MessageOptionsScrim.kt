/*
 * Draws a full-window dimming layer that hosts the message options popup. It records its own
 * window position into the shared offset state, and tints the screen a little darker in light
 * theme (alpha 0.28) than in dark theme (0.22). A tap on it calls onDismiss. Every action, flag
 * and anchor value is forwarded unchanged to MessageOptionsPopupContent, which is rendered inside
 * this layer's constraints scope.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.LayoutDirection

/**
 * Holds the inputs for one showing of the popup; each onActionN pairs with a showActionN flag,
 * except action 7, which is forwarded with no flag. offsetState and visibleState are passed on to
 * the popup content, so both this layer and the content work on the same state objects.
 */
class MessageOptionsScrim(
    private val isDark: Boolean,
    private val onDismiss: () -> Unit,
    private val offsetState: MutableState<Offset>,
    private val anchorRect: Rect,
    private val minMargin: Int,
    private val anchorAtEnd: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val layoutDirection: LayoutDirection,
    private val onAction1: () -> Unit,
    private val showAction1: Boolean,
    private val onAction2: () -> Unit,
    private val showAction2: Boolean,
    private val onAction3: () -> Unit,
    private val showAction3: Boolean,
    private val onAction4: () -> Unit,
    private val showAction4: Boolean,
    private val onAction5: () -> Unit,
    private val showAction5: Boolean,
    private val onAction6: () -> Unit,
    private val showAction6: Boolean,
    private val onAction7: () -> Unit,
    private val onAction8: () -> Unit,
    private val showAction8: Boolean,
    private val onAction9: () -> Unit,
    private val showAction9: Boolean,
    private val onDismissRequest: () -> Unit,
) {
    /**
     * Must be called from a composition; the remembered position callback and interaction source
     * last as long as this call site stays in the composition.
     */
    @Composable
    fun Content() {
        // Modifier order matters here: the position callback, the tint and the click handler all
        // apply to the full-size box. With a null indication, a tap anywhere on the scrim calls
        // onDismiss without a ripple. The callback is remembered once, so the same lambda is
        // reused on every recomposition; a scrim placed at the window origin, for example, writes
        // Offset(0, 0).
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned(
                    remember {
                        { coordinates: LayoutCoordinates ->
                            offsetState.value = coordinates.positionInWindow()
                        }
                    }
                )
                .background(
                    Color.Black.copy(alpha = if (isDark) 0.22f else 0.28f)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                )
        ) {
            // Passing this@BoxWithConstraints gives the popup the scrim's scope, whose maxWidth
            // and maxHeight describe the full-size box. anchorRect is handed over under the name
            // anchorBounds, and offsetState carries the window position recorded above.
            MessageOptionsPopupContent(
                minMargin = minMargin,
                onAction1 = onAction1,
                showAction1 = showAction1,
                onAction2 = onAction2,
                showAction2 = showAction2,
                onAction3 = onAction3,
                showAction3 = showAction3,
                onAction4 = onAction4,
                showAction4 = showAction4,
                onAction5 = onAction5,
                showAction5 = showAction5,
                onAction6 = onAction6,
                showAction6 = showAction6,
                onAction7 = onAction7,
                onAction8 = onAction8,
                showAction8 = showAction8,
                onAction9 = onAction9,
                showAction9 = showAction9,
                onDismiss = onDismiss,
                onDismissRequest = onDismissRequest,
                offsetState = offsetState,
                visibleState = visibleState,
                anchorBounds = anchorRect,
                layoutDirection = layoutDirection,
                anchorAtEnd = anchorAtEnd,
                isDark = isDark
            ).Content(this@BoxWithConstraints)
        }
    }
}
