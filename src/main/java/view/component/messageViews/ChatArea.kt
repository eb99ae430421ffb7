/*
 * Lays out the chat message area by placing ChatAreaContent2 inside a box that knows its
 * constraints.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.ChatMessageListUiState

@Composable
fun ChatArea(
    state: ChatMessageListUiState,
    sendEvent: (ChatEvent) -> Unit,
    repliedMessageProvider: (String) -> Unit,
    userId: String?,
    chatId: String?,
    isCompact: Boolean = false,
    isEnabled: Boolean = true,
    contentWidthFraction: Dp = 60.dp,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only to this outer box, which gives the content a constraints
    // scope. Every other argument, including defaults such as contentWidthFraction of 60.dp,
    // reaches ChatAreaContent2 unchanged.
    BoxWithConstraints(modifier = modifier) {
        ChatAreaContent2(
            state = state,
            sendEvent = sendEvent,
            repliedMessageProvider = repliedMessageProvider,
            userId = userId,
            chatId = chatId,
            isCompact = isCompact,
            isEnabled = isEnabled,
            contentWidthFraction = contentWidthFraction,
            isLoading = isLoading
        )
    }
}
