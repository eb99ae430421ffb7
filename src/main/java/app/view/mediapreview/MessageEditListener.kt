/*
 * Handles a finished message edit by clearing the shared edit state, then reporting the message id
 * and new body to onEdited; every kind takes this same path.
 */
package app.view.mediapreview

import androidx.compose.runtime.MutableState

class MessageEditListener(
    val onEdited: (String, String) -> Unit,
    val editState: MutableState<String?>,
    val messageId: String,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(newBody: String) {
        when (kind) {
            0 -> {
                // The edit state is cleared before the callback runs, so onEdited already sees no
                // edit in progress.
                editState.value = null
                onEdited(messageId, newBody)
            }
            else -> {
                editState.value = null
                onEdited(messageId, newBody)
            }
        }
    }
}
