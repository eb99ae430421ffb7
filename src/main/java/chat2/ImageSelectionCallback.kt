/*
 * Turns a picker result into a chat action, reading the current input text from the UI state. Kind
 * 0 treats the result as one image path and dispatches it with that text as caption. Any other
 * kind treats the result as a list of file paths sent as non-audio files.
 */
package chat2

import app.chat.ChatPageViewModel
import androidx.compose.runtime.State

class ImageSelectionCallback(
    private val owner: ChatPageViewModel,
    private val uiState: State<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Single image path
            0 -> owner.dispatchEvent(
                OnImageSelected(p1 as String, (uiState.value as ChatState).inputText),
            )
            // List of file paths
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = p1 as List<String>
                owner.dispatchEvent(
                    OnFileSelected((uiState.value as ChatState).inputText, uris, isAudio = false),
                )
            }
        }
    }
}
