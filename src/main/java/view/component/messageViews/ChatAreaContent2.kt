/*
 * Fills the parent's measured maxWidth with the message list, handing the chat state, event
 * callbacks and display flags straight through to MessagesList.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import chat2.ChatEvent
import app.chat.ChatMessageListUiState
import dataModel.Message
import view.component.messageViews.ChatAreaContent

@Composable
fun BoxWithConstraintsScope.ChatAreaContent2(
    state: ChatMessageListUiState,
    onEvent: (ChatEvent) -> Unit,
    onMessageAction: (Message) -> Unit,
    label: String,
    subtitle: String,
    isMeeting: Boolean,
    isEditable: Boolean,
    bottomPadding: Dp,
    showInfo: Boolean,
) {
    // maxWidth comes from the BoxWithConstraintsScope receiver, so this can only be called inside
    // a BoxWithConstraints. The null second argument is passed as it stands.
    ChatAreaContent(maxWidth, null) {
        MessagesList(
            state,
            onEvent,
            onMessageAction,
            label,
            subtitle,
            isMeeting,
            isEditable,
            bottomPadding,
            showInfo
        )
    }


}
