/*
 * Carries out one hashtag search screen action against its view model. Changing the scope clears
 * the current results and searches again. Clicking a result opens that message's chat. The export
 * action opens the first current result if there is one, and the group info action emits home
 * navigation.
 */
package chat.search

import app.config.LogLevel2
import app.config.LogRegistry

internal class HashtagNavigationCoroutine(
    private val action: HashtagNavigationAction,
    private val viewModel: HashtagSearchViewModel,
) {

    private suspend fun navigateToCurrentChat() {
        val first = (viewModel.currentState as HashtagSearchUiState).chatResults.firstOrNull()
        // With no results, this action does nothing and logs nothing.
        if (first != null) {
            val chatId = first.chatId
            val hashtag = viewModel.hashtag
            val message = "Hashtag: Show as Chat chatId=$chatId hashtag='$hashtag'"
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            viewModel.navigateToResult(first, first.message.id)
        }
    }

    suspend fun invokeSuspend() {
        when (action) {
            is OnScopeChanged -> {
                // Results are cleared before the new search starts, so hits from the old scope
                // aren't shown alongside the new one.
                viewModel.updateState { it.copy(scope = action.scope, chatResults = emptyList()) }
                HashtagSearchViewModel.searchHashtag(viewModel, action.scope)
            }

            is OnResultClick -> {
                val result = action.result
                viewModel.navigateToResult(result, result.message.id)
            }

            ExportChatActionObject -> navigateToCurrentChat()
            OpenGroupInfoActionObject -> viewModel.emitNavigateHome()
        }
    }
}
