/*
 * Runs a click handler whose behaviour is picked by kind, which also decides how the four untyped
 * slots primary, secondary, controller and state are cast. Kind 0 resets picker state, and kind 1
 * either starts an input action with focus and keyboard or runs a fallback. Kind 2 and every other
 * kind act as a back or clear action over the chat2 and app.chat4 types. A slot of the wrong type
 * makes the cast fail when the handler is clicked.
 */
package view.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chat4.GroupChatState
import app.chat4.ChatUiState
import chat2.ChatState
import chat2.ChatScreenState

class ClickAction(
    private val enabled: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val controller: Any?,
    private val state: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The list and flag are cleared only when enabled, but the controller flag and the
                // "recents" value are always reset.
                if (enabled) {
                    (primary as MutableState<List<Any?>>).value = emptyList()
                    (secondary as MutableState<Boolean>).value = false
                }
                (controller as MutableState<Boolean>).value = false
                (state as MutableState<String>).value = "recents"
            }
            1 -> {
                // The keyboard controller may be null, so it is shown only when one is present.
                if (enabled) {
                    (primary as () -> Unit).invoke()
                    (secondary as FocusRequester).requestFocus()
                    (controller as SoftwareKeyboardController?)?.show()
                } else {
                    (state as () -> Unit).invoke()
                }
            }
            2 -> {
                // When enabled, a selection is in progress and is cancelled. When not, the first
                // matching step wins, in order: delete selected messages, stop recording and drop
                // files, drop pending files, clear the reply.
                val cb = primary as (Any) -> Unit
                if (enabled) {
                    cb.invoke(chat2.CancelSelection)
                } else {
                    val ui = secondary as ChatState
                    if (ui.hasSelectedMessages) cb.invoke(chat2.DeleteSelected)
                    else {
                        val p = controller as ChatScreenState
                        // Stopping a recording also clears the selected files in the same step.
                        if (p.isRecording.value) { p.isRecording.value = false; p.clearSelectedFiles() }
                        else if ((state as List<*>).isNotEmpty()) p.clearSelectedFiles()
                        else if (ui.hasReplyingMessage) cb.invoke(chat2.ClearReplying)
                    }
                }
            }
            else -> {
                val cb = primary as (Any) -> Unit
                // Follows the same priority order as kind 2, with the picker's visibility in place
                // of the recording flag.
                if (enabled) {
                    cb.invoke(app.chat4.CancelSelection)
                } else {
                    val ui = secondary as GroupChatState
                    if (ui.hasSelectedMessages) cb.invoke(app.chat4.DeleteSelected)
                    else {
                        val p = controller as ChatUiState
                        if (p.showPicker.value) { p.showPicker.value = false; p.clearSelectedFiles() }
                        else if ((state as List<*>).isNotEmpty()) p.clearSelectedFiles()
                        else if (ui.hasReplyingMessage) cb.invoke(app.chat4.ClearReplying)
                    }
                }
            }
        }
    }
}
