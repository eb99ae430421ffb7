/*
 * Wraps local UI state, messages, the loading flag, scope, event callback and chat state into a
 * (ChatEvent) -> Unit function.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class DispatchChatEventAdapter(
    private val localState: ChatLocalUiState,
    private val messages: List<Any?>,
    private val isLoading: Boolean,
    private val scope: CoroutineScope,
    private val onEvent: (ChatEvent) -> Unit,
    private val chatState: ChatState
) : (ChatEvent) -> Unit {

    /**
     * Every event is forwarded along with the values captured at construction.
     */
    override fun invoke(event: ChatEvent) {
        dispatchChatEvent(
            localState,
            messages,
            isLoading,
            scope,
            onEvent,
            chatState,
            event
        )
    }
}
