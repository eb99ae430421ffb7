/*
 * Fetches the invite text and caches it with its fetch time on MediaHelper. The text goes into the
 * page state only while the invite sheet is open.
 */
package view.newChat

import app.media.MediaHelper
import entity.ResultState

class FetchInviteTextCoroutine(private val viewModel: NewChatPageVM) {

    @Suppress("CONTEXT_RECEIVERS")
    suspend operator fun invoke() {
        // A non-success result gives null, which leaves the cache untouched but clears an open
        // sheet's text.
        val text = (viewModel.getInviteTextUseCase() as? ResultState.Success<*>)
            ?.data as String?

        text?.let {
            MediaHelper.inviteText = it
            MediaHelper.inviteTextTimestamp = System.currentTimeMillis()
        }

        if (viewModel.getUiState().showInviteSheet) {
            viewModel.updateState {
                it.copy(inviteText = text)
            }
        }
    }

}
