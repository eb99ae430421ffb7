package app.chat4

import androidx.compose.runtime.withFrameNanos

/**
 * Waits for the next frame, then passes the current input text and the
 * selected files to [onFileSelected].
 */
suspend fun frameDelayedCallback(
    onFileSelected: (OnFileSelected) -> Unit,
    selectedUrls: java.util.ArrayList<String>,
    state: GroupChatState,
    isPicker: Boolean,
) {
    // Suspends until the next frame. The caption still comes from the state passed in, not
    // re-read.
    withFrameNanos { _ -> }
    onFileSelected(
        OnFileSelected(
            caption = state.inputText,
            fileUrls = selectedUrls,
            isPicker = isPicker,
        )
    )
}
