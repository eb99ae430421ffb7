/*
 * Turns picker or emoji results into chat input actions passed to onResult. Constructor argument
 * order fixes the path: (state, onResult) gives mode 1 for emoji, and (onResult, state) gives mode
 * 0 for media URIs. Both paths read the current input text from state, as a caption or as a
 * prefix.
 */
package view.component

import app.chat.ChatMessageInputUiState
import app.chat.OnFileSelected
import app.chat.SingleMediaMessage
import app.chat.TextAction

class MediaOrEmojiHandler private constructor(
    private val mode: Int,
    private val state: ChatMessageInputUiState,
    private val onResult: (Any?) -> Unit
) : (Any?) -> Unit {

    constructor(state: ChatMessageInputUiState, onResult: (Any?) -> Unit) : this(1, state, onResult)

    constructor(onResult: (Any?) -> Unit, state: ChatMessageInputUiState) : this(0, state, onResult)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val uris = value as List<String>
                // An empty selection sends nothing. One URI becomes a single media message, and
                // two or more become one file selection.
                if (uris.isEmpty()) return
                if (uris.size == 1) {
                    val m = SingleMediaMessage(
                        uri = uris.first(),
                        caption = state.inputText
                    )
                    onResult(m)
                } else {
                    val act = OnFileSelected(
                        uris = uris,
                        caption = state.inputText,
                        forceAsDocument = false
                    )
                    onResult(act)
                }
            }

            else -> {
                val emoji = value as String
                val next = truncateToLimit(state.inputText + emoji)
                // No action is sent when the limited result equals the current text.
                if (next != state.inputText) {
                    val act = TextAction(next)
                    onResult(act)
                }
            }
        }
    }
}
