/*
 * Lets one class serve several ChatUiState fields. An argument whose type does not match the
 * chosen kind makes the cast throw.
 */
package app.chat4

import androidx.compose.ui.geometry.Offset
import dataModel.Message
import view.component.AlreadySavedPrompt
import view.component.messageViews.MessageOptionsTarget

/** Stores its argument in one field of [ChatUiState]; [kind] selects which. */
class StateSetterCallback(
    private val kind: Int,
    private val state: ChatUiState
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.pendingAttachment.value = p1 as MessageOptionsTarget
            1 -> state.pendingAction.value = p1 as AlreadySavedPrompt
            2 -> state.selectedMessage.value = p1 as Message
            3 -> state.tapPosition.value = p1 as Offset
            else -> {
                // Kinds 4 and above store the chosen URIs and also close the media picker; this is
                // the only case that writes two fields.
                state.selectedUris.value = p1 as List<String>
                state.showMediaPicker.value = false
            }
        }
    }
}
