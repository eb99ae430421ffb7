/*
 * Waits for the next frame, then hands the current input text, the message list and the notify
 * flag to the frame callback in one bundle.
 */
package app.chat

import androidx.compose.runtime.withFrameNanos
import dataModel.Message

internal class DeliverFrameCallbackJob(
    private val onFrame: (OnFileSelected) -> Unit,
    private val messages: ArrayList<Message>,
    private val state: ChatState,
    private val notify: Boolean,
) {

    suspend fun execute() {
        withFrameNanos { }
        val scope = OnFileSelected(messages, state.inputText, notify)
        onFrame.invoke(scope)
    }
}
