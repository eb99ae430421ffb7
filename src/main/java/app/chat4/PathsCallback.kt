/*
 * Applies picker outcomes to ChatUiState: kind 0 receives chosen paths, and other kinds receive a
 * message to save under the current tab.
 */
package app.chat4

import dataModel.Message

class PathsCallback(
    private val kind: Int,
    private val state: ChatUiState,
    private val viewModel: GroupChatViewModel
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val paths = p1 as List<String>
                // A single path opens the media preview for it. Any other count, zero included,
                // resets picking state and sends all paths at once as gallery files.
                if (paths.size == 1) {
                    state.selectedUris.value = paths
                    state.showMediaPicker.value = true
                    state.showPicker.value = false
                } else {
                    state.reset()
                    viewModel.onEvent(OnFileSelected(null, paths, isGalleryFile = true))
                }
            }
            else -> {
                val message = p1 as Message
                state.editingMessage.value = null
                state.showEditor.value = false
                viewModel.onEvent(OnMessageSave(message, state.selectedTab.value, false))
            }
        }
    }
}
