/*
 * Renders one chat message row: a full-width touch target that routes taps and long presses, an
 * animated tint that marks selected or highlighted rows, and a horizontal row that puts the
 * selection checkbox on the outer side of the bubble. The bubble and its inner gestures are
 * delegated to MessageItemBubble, which receives most callbacks as given. isInteractionDisabled is
 * checked only by the row-level handlers and the checkbox flag; callbacks handed to the bubble are
 * passed without that check.
 */
package view.component.messageViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import chat2.ZalveRioUiState
import dataModel.Message
import app.compose.providers.Dimens

@Composable
internal fun MessageItemContent2(
    isInteractionDisabled: Boolean,
    onLongClick: (Message) -> Unit,
    message: Message,
    isSelectionMode: Boolean,
    clickOpensMessage: Boolean,
    onSelectToggle: (Message) -> Unit,
    onMessageClick: (Message) -> Unit,
    isSelected: Boolean,
    isHighlighted: Boolean,
    isSender: Boolean,
    bubbleMaxWidth: Dp,
    bubbleColor: Color,
    replyMessage: Message?,
    onMediaClick: (Message, Int) -> Unit,
    onFileClick: (Message) -> Unit,
    onAvatarClick: (Message) -> Unit,
    onRetry: (Message) -> Unit,
    onReactionClick: (Message, String, Boolean, Int) -> Unit,
    actionsSlot: @Composable () -> Unit,
    replyContent: @Composable (Message) -> Unit,
    onSwipeReply: (Message) -> Unit,
    uiState: ZalveRioUiState,
    onAction: (Message, String) -> Unit,
    onSwipeStart: () -> Unit,
    onSwipeEnd: () -> Unit,
    onNameTap: (String) -> Unit,
    onDoubleTap: () -> Unit,
    mediaContent: @Composable () -> Unit,
) {
    // Full-row touch target; the row height follows its content
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .combinedClickable(
                onLongClick = remember(isInteractionDisabled, onLongClick, message) {
                    {
                        // A long press does nothing while interaction is disabled; the lambda is
                        // remembered on the flag, the callback and the message, so it is rebuilt
                        // when any of them changes.
                        if (!isInteractionDisabled) {
                            onLongClick(message)
                        }
                    }
                },
                onClick = remember(
                    isInteractionDisabled,
                    isSelectionMode,
                    clickOpensMessage,
                    onSelectToggle,
                    message,
                    onMessageClick
                ) {
                    {
                        // Tap priority: when disabled, nothing happens; in selection mode a tap
                        // toggles selection; otherwise it opens the message only if
                        // clickOpensMessage is true, and is silent if it is not.
                        if (!isInteractionDisabled) {
                            if (isSelectionMode) {
                                onSelectToggle(message)
                            } else if (clickOpensMessage) {
                                onMessageClick(message)
                            }
                        }
                    }
                },
            ),
    ) {
        // Selected wins over highlighted, so a row that is both targets 0.18, not 0.22; the
        // no-bounce spring approaches each target without overshooting it.
        val highlightAlpha by animateFloatAsState(
            targetValue = when {
                isSelected -> 0.18f
                isHighlighted -> 0.22f
                else -> 0f
            },
            animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow),
            label = "messageRowHighlight"
        )

        // Highlight background overlay
        if (highlightAlpha > 0.01f) {
            // The overlay is composed only above 0.01 alpha, so on fade-out it disappears just
            // before the spring settles at 0; matchParentSize makes it cover the row without
            // changing the row's intrinsic height.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = highlightAlpha)),
            )
        }

        // Actual message content row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Visibility is passed to the checkbox as a flag rather than used to skip the call, so
            // a disabled row in selection mode shows no checkbox even if isSelected still tints
            // it.
            val showCheckbox = isSelectionMode && !isInteractionDisabled

            // Selection checkbox before the bubble for incoming messages
            if (!isSender) {
                // Incoming messages place the checkbox at the row's start; the two padding
                // arguments are given in the opposite order from the outgoing case to mirror the
                // layout.
                MessageSelectionCheckbox(
                    showCheckbox,
                    isSelected,
                    Dimens.outerPadding,
                    Dimens.innerPadding
                )
            }

            // The Bubble itself
            Box(modifier = Modifier.weight(1f)) {
                // The enclosing box has weight 1f, so the bubble fills whatever width the checkbox
                // leaves; this toggle is remembered per message so the bubble does not get a new
                // lambda on every recomposition.
                val onToggleSelection: () -> Unit = remember(onSelectToggle, message) {
                    { onSelectToggle(message) }
                }
                // The wrapper only forwards its four arguments; remembering it on onReactionClick
                // keeps the same instance until that callback changes.
                val reactionClickHandler: (Message, String, Boolean, Int) -> Unit = remember(onReactionClick) {
                    { target, emoji, added, index -> onReactionClick(target, emoji, added, index) }
                }

                // The arguments are positional, so their order must match MessageItemBubble's
                // parameter list; onLongClick and onMessageClick go in unwrapped, without the
                // disabled check used on the row.
                MessageItemBubble(
                    message,
                    isSelectionMode,
                    onToggleSelection,
                    isSender,
                    bubbleMaxWidth,
                    bubbleColor,
                    replyMessage,
                    onMediaClick,
                    onFileClick,
                    onAvatarClick,
                    onRetry,
                    reactionClickHandler,
                    actionsSlot,
                    replyContent,
                    onSwipeReply,
                    onLongClick,
                    onMessageClick,
                    uiState,
                    onAction,
                    onSwipeStart,
                    onSwipeEnd,
                    onNameTap,
                    onDoubleTap,
                    mediaContent,
                    Modifier
                )
            }

            // Selection checkbox after the bubble for outgoing messages
            if (isSender) {
                // Outgoing messages place the checkbox at the row's end, with the padding
                // arguments swapped relative to the incoming case.
                MessageSelectionCheckbox(
                    showCheckbox,
                    isSelected,
                    Dimens.innerPadding,
                    Dimens.outerPadding
                )
            }
        }
    }
}
