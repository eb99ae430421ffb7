package view.component.messageViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chat2.ZalveRioUiState
import dataModel.Message
import app.compose.providers.Dimens

/**
 * Wraps one message row: an animated background tint, a selection slot on one side, and the
 * message content in the remaining width. Construct it, then call it as a composable.
 */
class MessageItemContent7(
    val message: Message,
    val onClick: (Message) -> Unit,
    val isSelectionMode: Boolean,
    val isSelected: Boolean,
    val onToggleSelection: (Message) -> Unit,
    val onLongClick: (Message) -> Unit,
    val isHighlighted: Boolean,
    val isHovered: Boolean,
    val isGrouped: Boolean,
    val maxWidthFraction: Float,
    val timestamp: Long,
    val replyTo: Message,
    val replyContent: @Composable () -> Unit,
    val onReply: (Message) -> Unit,
    val onForward: (Message) -> Unit,
    val onCopy: (Message) -> Unit,
    val onReact: (Message, String, Int, Int) -> Unit,
    val bodyContent: @Composable () -> Unit,
    val decorationContent: @Composable BoxScope.() -> Unit,
    val onAttachmentClick: (Message) -> Unit,
    val zalveRioState: ZalveRioUiState,
    val footerContent: @Composable () -> Unit,
    val onDoubleClick: (() -> Unit)?,
    val onRetry: (() -> Unit)?,
    val onMentionClick: ((String) -> Unit)?,
    val onDismiss: (() -> Unit)?,
    val trailingContent: @Composable () -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Highlight wins over hover when both are set, even though the hover tint is stronger.
        // With neither set, the tint animates back to zero without overshoot.
        val alpha by animateFloatAsState(
            targetValue = when {
                isHighlighted -> 0.18f
                isHovered -> 0.22f
                else -> 0f
            },
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessMediumLow,
            ),
            label = "messageRowHighlight",
        )

        // Min intrinsic height makes the box as tall as the row, so the matchParentSize tint
        // covers the whole message instead of collapsing.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .combinedClickable(
                    onClick = {
                        if (isSelectionMode) onToggleSelection(message) else onLongClick(message)
                    },
                    onLongClick = { onClick(message) },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Skips the tint layer once the fade-out is nearly done, so a settled row draws no
            // extra background.
            if (alpha > 0.01f) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = alpha)),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The selection slot sits before the content, or after it when grouped
                if (!isGrouped) {
                    // Here spacingMedium faces the content and spacingSmall the row edge.
                    SelectionCheckboxSlot(
                        isSelectionMode = isSelectionMode,
                        isSelected = isHighlighted,
                        trailingPadding = Dimens.spacingMedium,
                        leadingPadding = Dimens.spacingSmall,
                    )
                }
                // Weight 1 gives the content all width left after the slot, which keeps the slot
                // pinned to the row edge.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // The caller's modifier goes to the inner content, not to the clickable outer
                    // box.
                    MessageItemContent(
                        message = message,
                        isGrouped = isGrouped,
                        maxWidthFraction = maxWidthFraction,
                        timestamp = timestamp,
                        replyTo = replyTo,
                        replyContent = replyContent,
                        onReply = onReply,
                        onForward = onForward,
                        onCopy = onCopy,
                        onReact = onReact,
                        bodyContent = bodyContent,
                        decorationContent = decorationContent,
                        onAttachmentClick = onAttachmentClick,
                        onMessageClick = onClick,
                        onMessageLongClick = onLongClick,
                        zalveRioState = zalveRioState,
                        footerContent = footerContent,
                        onDoubleClick = onDoubleClick,
                        onRetry = onRetry,
                        onMentionClick = onMentionClick,
                        onDismiss = onDismiss,
                        trailingContent = trailingContent,
                        modifier = modifier,
                    )
                }
                // Paddings are mirrored so spacingMedium still faces the content.
                if (isGrouped) {
                    SelectionCheckboxSlot(
                        isSelectionMode = isSelectionMode,
                        isSelected = isHighlighted,
                        trailingPadding = Dimens.spacingSmall,
                        leadingPadding = Dimens.spacingMedium,
                    )
                }
            }
        }
    }
}
