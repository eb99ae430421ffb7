/*
 * Feeds values from several chat-page flows into the view model, using one collector per flow,
 * selected by the kind number. Depending on kind, it stores a state value, leaves the page when
 * the current chat is removed, records join acknowledgements and starts a presence subscription,
 * applies presence updates, or reconciles pinned message ids with the repository and the state.
 */
package chat2

import app.chat.ChatPageViewModel
import app.lazy.LazyFactory
import app.zalverio.ZalveRioState
import dataModel.ChatJoinAck
import dataModel.UserPresence
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by the chat page's flows; [kind] selects which flow's values it handles.
class ChatPageCollector(
    val viewModel: ChatPageViewModel,
    val kind: Int,
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.updateState { it.copy(zalveRioState = value as ZalveRioState) }
            1 -> onChatRemoved(value as String)
            2 -> {
                val ack = value as ChatJoinAck
                // Acks for other chats are dropped, and so are acks that arrive while pendingText
                // is null, which leaves canViewLastSeen unchanged.
                if (ack.chatId != viewModel.chatId) return
                val text = viewModel.pendingText
                if (text == null) {
                    return
                }
                viewModel.canViewLastSeen = ack.canViewLastSeen
                logger.i { "ChatPageVM: CHAT_JOIN_ACK chatId=${ack.chatId} canViewLastSeen=${ack.canViewLastSeen}" }
                // When last seen may not be viewed, presence is marked unrequested and only the
                // counter changes, so the state still differs from before.
                if (!ack.canViewLastSeen) {
                    viewModel.presenceRequested = false
                    viewModel.updateState { it.copy(modificationCounter = it.modificationCounter + 1) }
                } else {
                    viewModel.subscribeToPresence(ack.userId)
                }
            }
            3 -> {
                val presence = value as UserPresence
                // Presence is applied only for the current receiver, and only when canViewLastSeen
                // equals true.
                if (presence.userId == viewModel.receiverId && viewModel.canViewLastSeen == true) {
                    val visibilityPref = viewModel.userRepository.getLastSeenVisibilityLocally()
                    class ChatPageCollector_3_emit_lambda_1(
                        visibilityPref: String,
                        presence: UserPresence,
                        canShowPresence: Boolean,
                    ) : (ChatState) -> ChatState {
                        override fun invoke(s: ChatState): ChatState =
                            applyPresenceUpdate(s, visibilityPref, presence, canShowPresence)
                    }

                    // The synced flag is read from the current state at the moment of the update.
                    val canShow = (viewModel.state as ChatState).isContactSynced
                    viewModel.presenceRequested = true
                    viewModel.updateState(ChatPageCollector_3_emit_lambda_1(visibilityPref, presence, canShow))
                }
            }
            else -> {
                // Any kind other than 0 to 3 is cast to a list of strings without a check.
                val ids = value as List<String>
                updatePinnedMessages(ids)
            }
        }
    }

    private suspend fun onChatRemoved(chatId: String) {
        // Removals of other chats are ignored.
        if (chatId != viewModel.chatId) return
        logger.i { "ChatPageVM: chat $chatId deleted remotely — leaving page" }
        viewModel.chatRepository.clearPinnedMessages(viewModel.chatId)
        viewModel.navigateBack()
    }

    // Persists the resolved ids when they differ from the normalized incoming ids,
    // otherwise refreshes the pinned messages in the state if they changed.
    @Suppress("UNCHECKED_CAST")
    private suspend fun updatePinnedMessages(ids: List<String>) {
        // For example, [" a ", "", "b", "a", "c", "d"] is trimmed, loses the blank, is
        // deduplicated to [a, b, c, d] and is cut to [a, b, c].
        val filteredIds = ids.map { it.trim() }.filter { it.isNotEmpty() }.distinct().take(3)
        val list = LazyFactory.create(
            filteredIds,
            PinnedMessagesLoader(viewModel),
            PinnedIdsDispatcher.instance
        ) as List<PinnedChatMessage>
        val currentIds = list.map { it.messageId }
        // If the loaded ids differ from the requested ones, for example [a, c] instead of [a, b,
        // c], only the repository is rewritten and the state is left alone.
        val needsStorePersist = currentIds != filteredIds
        if (needsStorePersist) {
            viewModel.chatRepository.replacePinnedMessageIds(viewModel.chatId, list.map { it.messageId })
        } else if (list != viewModel.state.pinnedMessages) {
            viewModel.updateState(ListUpdateReducer(list, viewModel))
        }
    }
}
