/*
 * Builds a state transform whose mode picks the target: mode 0 sets the pending share on a
 * NewChatState, and any other mode fills a ShareMediaState with the share and its caption.
 */
package view.newChat

import app.files.IncomingShare
import view.shareMedia.ShareMediaState

@Suppress("LongParameterList")
class StateUpdater(
    private val mode: Int,
    private val selectedItem: IncomingShare?,
) : (Any) -> Any {

    @Suppress("CONTEXT_RECEIVERS")
    override fun invoke(
        state: Any,
    ): Any = when (mode) {
        0 -> {
            (state as NewChatState).copy(
                pendingShare = selectedItem,
                shareCaption = if (state.pendingShare == selectedItem) {
                    state.shareCaption
                } else {
                    selectedItem?.text ?: ""
                },
            )
        }
        else -> {
            val updatedState = (state as ShareMediaState).copy(
                isLoading = false,
                activeSessionId = 0L,
                incomingShare = selectedItem,
                caption = selectedItem!!.text ?: "",
            )
            updatedState
        }
    }

}
