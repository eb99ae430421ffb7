package chat2

import dataModel.Message

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards each event to [dispatchChatEvent] together with the screen state it was created with.
 */
private class DispatchChatEventHandler(
    private val uiState: ChatLocalUiState,
    private val messages: List<Message>,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val onEvent: (ChatEvent) -> Unit,
    private val chatState: ChatState,
) : (ChatEvent) -> Unit {
    /**
     * Passes the values captured at construction, not current ones; a new handler is needed for
     * newer state.
     */
    override fun invoke(action: ChatEvent) {
        dispatchChatEvent(
            uiState,
            messages,
            enabled,
            scope,
            onEvent,
            chatState,
            action,
        )
    }
}
