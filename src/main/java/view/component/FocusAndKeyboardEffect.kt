/*
 * Only in reply mode with a message being replied to, this waits one frame, reports focus through
 * `onFocused`, then requests focus and shows the soft keyboard if a controller exists.
 */
package view.component

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import chat2.ChatMessageInputUiState

internal suspend fun FocusAndKeyboardEffect(
    uiState: ChatMessageInputUiState,
    onFocused: () -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    if (!uiState.isReplyMode || uiState.replyingToMessage == null) return
    withFrameNanos { }
    onFocused()
    focusRequester.requestFocus()
    keyboardController?.show()
}
