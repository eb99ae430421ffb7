/*
 * Lays out the chat input as one full-width padded row: action buttons first, then the text input
 * area. The text area shares the same state and attach callback, and also receives the send,
 * camera and mic callbacks and the line limit.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.ChatMessageInputUiState
import view.BooleanStateLambda
import app.compose.providers.Dimens

@Composable
fun MessageInputRow(
    state: ChatMessageInputUiState,
    onAttach: (Any?) -> Unit,
    onSend: (Any?) -> Unit,
    onCamera: () -> Unit,
    onMic: () -> Unit,
    maxLines: Int,
    expanded: MutableState<Boolean>
) {
    val dimens = Dimens
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        messageInputActions(
            state = state,
            onAttach = onAttach,
            modifier = Modifier.padding(start = dimens.padding),
        )
        // Passing expanded.value reads the state here, so toggling it recomposes this row.
        messageTextInputArea(
            rowScope = this,
            state = state,
            onAttach = onAttach,
            expanded = expanded.value,
            onExpand =
                remember {
                    // These callbacks are remembered without keys, so each is built once. They
                    // keep the expanded state object from the first composition even if a
                    // different one is passed later.
                    BooleanStateLambda(19, expanded)
                },
            onCollapse =
                remember {
                    BooleanStateLambda(20, expanded)
                },
            extraContent = null,
            onSend = onSend,
            onCamera = onCamera,
            onMic = onMic,
            maxLines = maxLines
        )
    }
}
