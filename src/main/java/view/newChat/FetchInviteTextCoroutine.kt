/*
 * Fetches the invite text and caches it with its fetch time on ContactUtils. The text goes into the
 * page state only while the invite sheet is open.
 */
package view.newChat

import util.ContactUtils

class FetchInviteTextCoroutine(private val viewModel: NewChatViewModel) {

    suspend operator fun invoke() {
        // A failed result gives null, which leaves the cache untouched but clears an open
        // sheet's text.
        val text = viewModel.getInviteTextUseCase().getOrNull()

        text?.let {
            ContactUtils.inviteText = it
            ContactUtils.inviteTextTimestamp = System.currentTimeMillis()
        }

        if (viewModel.currentState.showInviteSheet) {
            viewModel.updateState {
                it.copy(inviteMessage = text)
            }
        }
    }

}
