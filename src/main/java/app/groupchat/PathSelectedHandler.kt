/*
 * Handles a picked file path and optional caption. It closes the picker, then emits a confirm
 * event when mode is 0 and a video event for any other mode.
 */
package app.groupchat

class PathSelectedHandler(private val mode: Int, private val viewModel: GroupChatUiState, private val callback: (GroupChatEvent) -> Unit) : (String, String?) -> Unit {
    override fun invoke(path: String, caption: String?) {
        if (mode == 0) {
            viewModel.pickerState.value = false
            callback.invoke(ConfirmEvent(path, caption))
            return
        }
        viewModel.pickerState.value = false
        callback.invoke(VideoSelectedEvent(path, caption))
    }
}
