/*
 * Collects pending shares from ShareIntentHandler into a mode-1 collector, which updates the
 * page's share state.
 */
package view.newChat

import app.files.ShareIntentHandler

class ObserveSharedFlowCoroutine(private val viewModel: NewChatPageVM) {

    suspend operator fun invoke() {
        ShareIntentHandler.pendingShareFlow
            .collect(ContactListCollector(mode = 1, viewModel = viewModel))
    }

}
