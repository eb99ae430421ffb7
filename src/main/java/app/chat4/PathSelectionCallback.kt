/*
 * Turns a picker result into a view-model event that carries the current input text. Kind 0
 * expects one path for an image; other kinds expect a path list sent as non-gallery files.
 */
package app.chat4

import androidx.compose.runtime.State

class PathSelectionCallback(
    private val kind: Int,
    private val viewModel: GroupChatViewModel,
    private val stateRef: State<GroupChatState>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.onEvent(OnImageSelected(p1 as String, stateRef.value.inputText))
            else -> viewModel.onEvent(OnFileSelected(stateRef.value.inputText, p1 as List<String>, isGalleryFile = false))
        }
    }
}
