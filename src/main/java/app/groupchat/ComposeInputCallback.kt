/*
 * Handles two callback kinds chosen by branch: branch 0 takes picked media URIs, and any other
 * branch takes a message to save. Both write to the shared GroupChatUiState before forwarding an
 * event to GroupChatViewModel.
 */
package app.groupchat

import chat.messageactions.MessageActionsState
import dataModel.Message

class FileSelectedEvent(
    val state: GroupChatUiState,
    val events: GroupChatViewModel,
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val uris = value as List<*>
                // A single URI is staged as a preview with sending enabled; any other count resets
                // the pickers and sends the whole list at once.
                if (uris.count() == 1) {
                    state.selectedMedia.let {
                        it.value = uris
                        state.sendEnabled.value = true
                        state.showPicker.value = false
                    }
                } else {
                    state.resetPickers()
                    events.sendEvent(OnMessageSend(null, uris, true))
                }
            }

            else -> {
                val message = value as Message
                state.replyTo.value = null
                state.pressOffset.value = false
                val actionsState = state.tab.value as MessageActionsState?
                events.sendEvent(
                    OnMessageSave(message, actionsState, false),
                )
            }
        }
        return Unit
    }
}
