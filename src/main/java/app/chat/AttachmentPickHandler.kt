/*
 * Picker result callback that turns what was picked into a chat event, attaching the draft text
 * read from state at the moment the callback runs.
 */
package app.chat

import androidx.compose.runtime.State

class AttachmentPickHandler(
    val viewModel: ChatPageViewModel,
    val state: State<ChatState>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val picked = p1 as String
                viewModel.onEvent(FilePickedEvent(picked, state.value.text))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = p1 as List<String>
                viewModel.onEvent(ConfirmEvent(draftText = state.value.text, selectedUris = uris, caption = false))
            }
        }
    }
}
