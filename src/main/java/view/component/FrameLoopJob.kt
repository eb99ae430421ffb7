/*
 * If the confirm dialog is active, waits six frames. Then, when a selection is pending or the box
 * is checked, it clears both flags, the chat draft and the initialized flag, and recomputes dialog
 * state. The preview is refreshed either way.
 */
package view.component

import androidx.compose.runtime.withFrameNanos
import navigation.BackStackEntryResolver
import userprofile.StateReducer

class FrameLoopJob(
    private val host: BackStackEntryResolver
) {

    suspend fun run() {

        if (!ConfirmDialogState.isActive()) {
            return
        }

        // Wait a few frames
        repeat(DELAY) {
            withFrameNanos(StateReducer(5))
        }

        if ((ConfirmDialogState.selectionPending) || (ConfirmDialogState.checkedState.value)) {
            ConfirmDialogState.selectionPending = false
            ConfirmDialogState.checkedState.value = false

            ChatState.draftText.value = null
            ChatState.initialized = false

            ConfirmDialogState.updateVisibleState()
            ConfirmDialogState.updateActiveState()
        }

        refreshPreview(host)
    }

    private val DELAY = 6
}
