/*
 * Renders one message as a lazy list item. It takes voice playback, text scale, multi-select mode
 * and avatar refresh from the shared list state, and computes whether this item is selected. Its
 * animation sets both fade specs to null, so items appear and vanish without fading and only
 * position changes are animated.
 */
package view.component.messageViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.chat.AttachmentLabelBuilder
import app.chat.ChatMessageListUiState

/**
 * ✅ Composable برای item پیام
 *
 * SRP: فقط مسئول نمایش یک پیام
 */
@Composable
private fun LazyItemScope.SelectableMessageItem(
    item: AttachmentLabelBuilder,
    state: ChatMessageListUiState,
    onItemClick: (AttachmentLabelBuilder) -> Unit,
    onItemLongPress: (AttachmentLabelBuilder) -> Unit,
    selectedMessageId: MutableState<String?>
) {
    val zalveRioState = state.zalveRio

    // The wrapped message supplies the id that both selection checks compare against.
    val message = item.message

    // Either the transient selection held in selectedMessageId or the persistent highlight id
    // marks the item selected. A match with either one is enough, even if the other points
    // elsewhere.
    visibleMessageItem(
        message = item,
        zalveRio = zalveRioState,
        messageTextScale = state.messageTextScale,
        isMultiSelectMode = state.isMultiSelectMode,
        isSelected = selectedMessageId.value == message.id || state.persistentHighlightMessageId == message.id,
        onClick = onItemClick,
        onLongClick = onItemLongPress,
        avatarRefreshTimestamp = state.avatarRefreshTimestamp,
        modifier = Modifier
            .animateItem(
                fadeInSpec = null,
                placementSpec = spring(
                    stiffness = Spring.StiffnessMediumLow
                ),
                fadeOutSpec = null
            )
    )
}
