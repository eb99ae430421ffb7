/*
 * Moves input focus to the chat message field and opens the software keyboard. This happens only
 * while the input state is in reply mode and has a message to reply to, and the suspend function
 * waits one frame before acting.
 */
package view.component

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chat.ChatMessageInputUiState

internal class RequestFocusAndShowKeyboard(
    private val focusState: ChatMessageInputUiState,
    private val onFocusRequested: () -> Unit,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) {
    suspend fun run() {
        if (!focusState.isReplyMode || focusState.replyingToMessage == null) return
        // Suspends until the next frame is produced, so onFocusRequested and the focus request run
        // after that frame rather than right away.
        withFrameNanos { }
        onFocusRequested()
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
