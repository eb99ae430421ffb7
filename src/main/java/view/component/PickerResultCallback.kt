package view.component

import chat2.ChatMessageInputUiState
import chat2.MessageTextChanged
import chat2.OnFileSelected
import chat2.OnImageSelected

/**
 * Routes picked URIs to the intent callback: a single URI as [OnImageSelected], several as
 * [OnFileSelected].
 */
internal class PickerResultCallback(
    private val callback: (Any) -> Unit,
    private val state: ChatMessageInputUiState,
) : (List<String>) -> Unit {
    override fun invoke(uris: List<String>) {
        // An empty pick sends nothing.
        if (uris.isEmpty()) return
        // A single URI is always reported as an image, whatever it points to. Several go out
        // together as files.
        if (uris.size == 1) {
            callback(OnImageSelected(uris.first(), state.inputText))
        } else {
            callback(OnFileSelected(state.inputText, uris, false))
        }
    }
}

/** Appends a picked emoji to the input text and reports a [MessageTextChanged] if the text changed. */
internal class EmojiPickedCallback(
    private val state: ChatMessageInputUiState,
    private val callback: (Any) -> Unit,
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        // No event is sent when the normalized result equals the current text.
        val newText = normalizeInputText(state.inputText + emoji)
        if (newText != state.inputText) {
            callback(MessageTextChanged(newText))
        }
    }
}
