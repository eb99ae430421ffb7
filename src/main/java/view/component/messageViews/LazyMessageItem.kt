/*
 * Renders the typing indicator as a lazy list item. It works out who is typing and who sent the
 * last message, and animates the item's entry, exit and movement.
 */
package view.component.messageViews

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ChatMessageListUiState

/**
 * ✅ Composable برای TypingIndicator
 */
@Composable
private fun LazyItemScope.LazyMessageItem(
    state: ChatMessageListUiState
) {
    // The multi-sender list wins whenever it has entries. Otherwise the single typing sender id is
    // used, which becomes an empty list when that id is null.
    val senderIds = state.typingSenderIds.ifEmpty {
        listOfNotNull(state.typingSenderId)
    }

    // Null when the conversation has no messages yet.
    val lastSenderId = state.messages
        .lastOrNull()
        ?.senderId


    // Fades in over 160 ms and out over 120 ms, and moves with a medium-stiffness spring.
    TypingIndicatorBubble(
        groupChatId = state.groupChatId,
        senderIds = senderIds,
        typingMessageType = state.typingMessageType,
        lastSenderId = lastSenderId,
        modifier = Modifier.animateItem(
            fadeInSpec = tween(160),
            fadeOutSpec = tween(120),
            placementSpec = spring(
                stiffness = Spring.StiffnessMedium
            )
        )
    )
}
