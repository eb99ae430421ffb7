/*
 * Maps each search event to a view model action: back clicks and result clicks both call
 * navigateBack, and query edits copy the new query into state.
 */
package app.chat2

import chat.search.ChatSearchEvent

suspend fun HandleEventCoroutine(event: ChatSearchEvent, viewModel: CallConsumeRequestCompanion) {
    when (event) {
        ChatSearchEvent.BackClicked ->
            viewModel.navigateBack()

        is ChatSearchEvent.SearchQueryChanged -> viewModel.updateState { it.copy(query = event.query) }

        is ChatSearchEvent.SearchResultClicked -> viewModel.navigateBack()

    }
}
