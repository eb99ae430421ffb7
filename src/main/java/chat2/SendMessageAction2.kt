/*
 * Holds two send-button handlers, one per pair of screen state types, each called as a no-argument
 * function. Each takes the first matching case in order: open attachments, editable chat, active
 * recording, queued attachments, and otherwise a plain send. For a plain send, a MessageInputField
 * check on the pending-send counter chooses the path. If it passes, the handler clears focus,
 * hides the keyboard and runs the send through a TimeoutRunner in the given scope. Otherwise it
 * sends at once.
 */
package chat2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.core.CounterState
import app.chat4.ChatUiState
import app.chat4.GroupChatState
import app.chat4.ShowCallPicker
import app.chat4.WaitForData
import view.TimeoutRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.component.messageViews.ActionRouter

/**
 * Handler for ChatState and ChatScreenState that reports typed ChatEvent values to onAction.
 */
private class SendMessageAction2(
    private val isAttachmentsOpen: Boolean,
    private val onAction: (ChatEvent) -> Unit,
    private val inputState: ChatState,
    private val holder: ChatScreenState,
    private val attachments: List<Attachment>,
    private val scope: CoroutineScope,
    private val pendingSend: CounterState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        // Order matters: if attachments are open and the chat is editable, only OnCloseAttachments
        // is sent.
        when {
            isAttachmentsOpen -> onAction(OnCloseAttachments)
            inputState.isChatEditable -> onAction(OnSendAttachments)
            // Tapping send while recording only stops the recording and resets the picker, and no
            // event is sent.
            holder.isRecording.value -> {
                holder.isRecording.value = false
                holder.resetPickerState()
            }
            // With attachments queued, only the picker is reset and no event goes out from here.
            attachments.isNotEmpty() -> {
                holder.resetPickerState()
            }
            else -> {
                val send = ActionRouter(onAction, 26)
                val canSend = MessageInputField(pendingSend, 0)
                // The same canSend check is handed to TimeoutRunner together with send.
                if (canSend()) {
                    // Hide the keyboard first, then send from a coroutine
                    focusManager.clearFocus(force = true)
                    keyboardController?.hide()
                    scope.launch {
                        TimeoutRunner(send, canSend).run()
                    }
                } else {
                    send()
                }
            }
        }
    }
}

/**
 * Same decision chain for ChatUiState and GroupChatState, dispatching untyped events. The
 * constants given to EventDispatcher and MessageInputField differ from the class above.
 */
private class SendChatMessageAction(
    private val isAttachmentsOpen: Boolean,
    private val onAction: (Any) -> Unit,
    private val inputState: ChatUiState,
    private val holder: GroupChatState,
    private val attachments: List<Attachment>,
    private val scope: CoroutineScope,
    private val pendingSend: CounterState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        when {
            // Here the open-attachments case dispatches ShowCallPicker and the editable case
            // dispatches WaitForData.
            isAttachmentsOpen -> onAction(ShowCallPicker)
            inputState.isChatEditable -> onAction(WaitForData)
            holder.isRecording.value -> {
                holder.isRecording.value = false
                holder.resetPickerState()
            }
            attachments.isNotEmpty() -> {
                holder.resetPickerState()
            }
            else -> {
                val send = EventDispatcher(onAction, 19)
                val canSend = MessageInputField(pendingSend, 1)
                if (canSend()) {
                    // Hide the keyboard first, then send from a coroutine
                    focusManager.clearFocus(force = true)
                    keyboardController?.hide()
                    scope.launch {
                        TimeoutRunner(send, canSend).run()
                    }
                } else {
                    send()
                }
            }
        }
    }
}
