/*
 * Hands the caller one FileSelectedEvent with the current input text, the selected media and the
 * reply flag, one frame after being called.
 */
package app.groupchat

import androidx.compose.runtime.withFrameNanos

private suspend fun frameDelayedUpdate(
    updateInputText: (FileSelectedEvent) -> Unit,
    selectedImages: ArrayList<androidUtils.MediaMessageUI>,
    state: ChatUiState,
    isInReplyMode: Boolean
) {
    // Wait for the next frame before reporting the selection.
    withFrameNanos { }
    updateInputText(FileSelectedEvent(state.inputText, selectedImages, isInReplyMode))
}
