/*
 * A suspend block that writes an external string into a TextFieldState and moves the cursor to the
 * end.
 */
package ui.list

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import kotlinx.coroutines.CoroutineScope

class TextStateSync(
    private val state: TextFieldState,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Skips the write when the text already matches, leaving the cursor and selection
        // untouched.
        if (state.text.toString() != text) {
            state.setTextAndPlaceCursorAtEnd(text)
        }
    }
}
