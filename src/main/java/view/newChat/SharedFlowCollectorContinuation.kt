package view.newChat

import app.core.ShareIntentHandler
import kotlinx.coroutines.CoroutineScope

/** Collects the shared flow for as long as the scope lives. */
class SharedFlowCollectorContinuation(
    val viewModel: NewChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends here until the flow completes or the scope is cancelled.
        ShareIntentHandler.pendingShareState.collect(NewChatFlowCollector(viewModel, 1))
    }
}
