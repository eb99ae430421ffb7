/*
 * Handles an option chosen in the attachment menu. Every call first stops recording and resets the
 * picker state, then branches on the option's ordinal to either launch a media or file picker or
 * hand off to handleChatResult.
 */
package chat2

import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import view.component.DeliveryState

class ChatOptionHandler(
    val chatState: ChatScreenState,
    val actions: FilePickerManagers,
    val messages: List<Message>,
    val isScrollable: Boolean,
    val scope: CoroutineScope,
    val onEvent: (ChatAction) -> Unit,
    val config: ChatState
) : (DeliveryState) -> Unit {
    override fun invoke(option: DeliveryState) {
        chatState.isRecording.value = false
        chatState.resetPickerState()
        // The branch depends on the declaration order of DeliveryState, so reordering its
        // constants changes which action runs. Ordinal 0, or any ordinal above 5, does nothing
        // after the reset.
        when (option.ordinal) {
            1 -> handleChatResult(
                chatState,
                messages,
                isScrollable,
                scope,
                onEvent,
                config,
                ChatRepository2
            )

            3 -> actions.audio.launch()
            2 -> actions.video.launch()
            4 -> actions.file.launch()
            // Unlike ordinal 1, this path passes the chosen option itself, wrapped in
            // OnAttachmentOptionSelected.
            5 -> handleChatResult(
                chatState,
                messages,
                isScrollable,
                scope,
                onEvent,
                config,
                OnAttachmentOptionSelected(option)
            )
        }
    }
}
