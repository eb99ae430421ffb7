/*
 * Ends caption editing by clearing editingState first, then reports the edited caption under this
 * handler's key.
 */
package view.component.mediaPreview

import androidx.compose.runtime.MutableState

class EditCommitHandler(
    private val key: String,
    private val onCaptionChange: (key: String, caption: String) -> Unit,
    private val editingState: MutableState<String?>
) {
    operator fun invoke(edited: String) {
        editingState.value = null
        onCaptionChange(key, edited)
    }
}
