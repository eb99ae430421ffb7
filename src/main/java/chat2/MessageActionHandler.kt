/*
 * A callback whose mode picks the route: a list of picked file paths goes to sheet state or the
 * view model, and a message is saved.
 */
package chat2

import app.chat.ChatPageViewModel
import dataModel.Message

// Mode 0 handles picked file paths; any other mode saves the given message.
class MessageActionHandler(
    private val state: ChatScreenState,
    private val viewModel: ChatPageViewModel,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val uris = value as List<String>
                // A single path opens the preview sheet and stops recording, while zero or several
                // paths reset the picker and go straight to the view model.
                if (uris.size == 1) {
                    state.sheetState.value = uris
                    state.isPickerVisible.value = true
                    state.isRecording.value = false
                } else {
                    state.resetPickerState()
                    viewModel.dispatchEvent(OnFileSelected(null, uris, true))
                }
            }
            else -> {
                val message = value as Message
                // Selection and search are cleared before saving to the current tab's destination
                // without forced resave.
                state.selectedMessage.value = null
                state.isSearching.value = false
                viewModel.dispatchEvent(OnMessageSave(message, state.selectedTab.value, false))
            }
        }
    }
}
