/*
 * Places the message options menu inside its container and animates it in and out. The anchor
 * bounds are shifted by pointerOffset into local coordinates. The popup size starts at zero and is
 * handed to the content, and the popup stays centered until both the anchor and that size are
 * non-empty. After that, the top follows the anchor's top edge, the left is pulled partly toward
 * the center, and both are clamped to the margin. AnimatedVisibility shows or hides the menu from
 * visible, scaling it from the corner nearest the anchor.
 */
package view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Message options popup: places the menu next to the anchor bounds and animates it
 * in and out with the [visible] state.
 */
internal class MessageOptionsPopupContent(
    private val margin: Int,
    private val onCopy: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onReply: () -> Unit,
    private val onForward: () -> Unit,
    private val onPin: () -> Unit,
    private val onRecall: () -> Unit,
    private val onReact: () -> Unit,
    private val onSelect: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onShare: () -> Unit,
    private val onMark: () -> Unit,
    private val onClose: () -> Unit,
    private val pointerOffset: MutableState<Offset>,
    private val visible: MutableState<Boolean>,
    private val anchorBounds: Rect,
    private val layoutDirection: LayoutDirection,
    private val alignEnd: Boolean,
    private val dismissOnClick: Boolean,
    private val canEdit: Boolean,
    private val canCopy: Boolean,
    private val canDelete: Boolean,
    private val canReply: Boolean,
    private val canForward: Boolean,
    private val canPin: Boolean,
    private val canRecall: Boolean,
    private val canReact: Boolean,
    private val canShare: Boolean,
    private val canMark: Boolean,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    /**
     * Reads the container's pixel constraints from scope and derives the offset and transform
     * origin from them. Both are recomputed whenever popupSize, pointerOffset or anchorBounds
     * change.
     */
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.constraints.maxWidth
        val maxHeight = scope.constraints.maxHeight
        // Starts at IntSize.Zero, so the first composition always takes the centered branches
        // below.
        val popupSize = remember { mutableStateOf(IntSize.Zero) }
        // Anchor bounds translated into the coordinates of this container
        val localBounds = remember(anchorBounds, pointerOffset.value) {
            Rect(
                anchorBounds.left - pointerOffset.value.x,
                anchorBounds.top - pointerOffset.value.y,
                anchorBounds.right - pointerOffset.value.x,
                anchorBounds.bottom - pointerOffset.value.y
            )
        }

        // An anchor counts only if its width and height are both positive. An empty or inverted
        // rect falls back to centering.
        val hasAnchor = if (localBounds.right - localBounds.left > 0.0f) {
            localBounds.bottom - localBounds.top > 0.0f
        } else {
            false
        }
        // Example: maxHeight 1000, popup height 300 and margin 16 give spaceBelow 684. This is the
        // lowest top at which the popup still keeps the margin at the bottom.
        val spaceBelow = maxHeight - popupSize.value.height - margin
        // When the popup is too tall to fit, spaceBelow drops under margin, so maxTop is raised to
        // margin. This keeps the coerceIn range below from being empty.
        val maxTop = if (spaceBelow >= margin) spaceBelow else margin
        val popupTop = if (hasAnchor && popupSize.value != IntSize.Zero) {
            // Aligns the popup's top with the anchor's top, clamped between margin and maxTop.
            localBounds.top.roundToInt().coerceIn(margin, maxTop)
        } else {
            // Centering fallback, never closer to the top than margin.
            val centeredTop = (maxHeight - popupSize.value.height) / 2
            if (centeredTop < margin) margin else centeredTop
        }
        // The popup opens upward when its center lies above the anchor's top edge
        val openUpward = if (hasAnchor && popupSize.value != IntSize.Zero) {
            // Clamping can push the popup above the anchor. With popupTop 684 and height 300, the
            // center is at 834, so an anchor top of 900 gives true.
            popupSize.value.height / 2.0f + popupTop < localBounds.top
        } else {
            false
        }
        // Picks the popup corner nearest the anchor. Bottom is used when opening upward, and the
        // right edge when alignEnd is set.
        val transformOrigin = remember(alignEnd, hasAnchor, openUpward) {
            if (!hasAnchor) {
                TransformOrigin.Center
            } else if (openUpward && alignEnd) {
                TransformOrigin(1.0f, 1.0f)
            } else if (openUpward) {
                TransformOrigin(0.0f, 1.0f)
            } else if (alignEnd) {
                TransformOrigin(1.0f, 0.0f)
            } else {
                TransformOrigin(0.0f, 0.0f)
            }
        }
        // Every value the offset reads is a key, so it is recomputed once the measured size
        // arrives.
        val popupOffset = remember(localBounds, popupSize.value, alignEnd, maxWidth, popupTop, margin) {
            if (hasAnchor && popupSize.value != IntSize.Zero) {
                val anchorX = if (alignEnd) {
                    localBounds.right - popupSize.value.width
                } else {
                    localBounds.left
                }
                // Pull the popup 40% of the way from the anchor towards the horizontal center
                val left = (((maxWidth - popupSize.value.width) / 2.0f - anchorX) * 0.4f + anchorX).roundToInt()
                // If the popup is wider than the space between the margins, maxLeft falls below
                // margin and is raised to it, so left becomes margin.
                val maxLeft = maxWidth - popupSize.value.width - margin
                IntOffset(left.coerceIn(margin, if (maxLeft < margin) margin else maxLeft), popupTop)
            } else {
                val centeredLeft = (maxWidth - popupSize.value.width) / 2
                IntOffset(if (centeredLeft >= margin) centeredLeft else margin, popupTop)
            }
        }
        val menuShape = ComposeHelpers.menuShape
        val popupModifier = with(scope) { Modifier.align(Alignment.TopStart) }
            .absoluteOffset { popupOffset }

        // Fades in over 120 ms while a bouncy spring (damping 0.5, stiffness 400) scales it up
        // from 82% around the chosen origin.
        val enterTransition = fadeIn(tween(120)) + scaleIn(
            spring(0.5f, 400.0f),
            0.82f,
            transformOrigin
        )
        // Exit is a shorter tween that shrinks only to 88%.
        val exitTransition = fadeOut(tween(110)) + scaleOut(tween(110), 0.88f, transformOrigin)
        // While visible.value is false the content stays composed until the exit animation
        // finishes.
        AnimatedVisibility(
            visible = visible.value,
            modifier = popupModifier,
            enter = enterTransition,
            exit = exitTransition,
            content = DirectMessageSyncCoroutine(
                layoutDirection,
                popupSize,
                dismissOnClick,
                onCopy,
                canEdit,
                onEdit,
                canCopy,
                onDelete,
                canDelete,
                onReply,
                canReply,
                onForward,
                canForward,
                onPin,
                canPin,
                onRecall,
                canRecall,
                onReact,
                canReact,
                onSelect,
                onDismiss,
                canShare,
                onShare,
                canMark,
                onMark,
                onClose
            )
        )
    }
}
