/*
 * Feeds every view-model effect to the dispatcher for as long as the calling coroutine stays
 * active.
 */
package app.chat4

import kotlinx.coroutines.flow.collectLatest

class FlowCollectCoroutine(
    private val viewModel: GroupChatViewModel,
    private val dispatcher: EventDispatchCoroutine
) {
    suspend fun run() {
        viewModel.effects.collectLatest { result ->
            dispatcher.dispatch(result)
        }
    }
}
