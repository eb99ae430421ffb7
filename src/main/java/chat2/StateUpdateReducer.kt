/*
 * Reducer that refreshes one part of ChatState from the view model: messages, last-seen
 * permission, or unread count, per kind.
 */
package chat2

import app.chat.ChatPageViewModel
import app.lazy.LazyFactory

internal class StateUpdateReducer(private val viewModel: ChatPageViewModel, private val kind: Int) :
    Function1<ChatState, ChatState> {

    override fun invoke(state: ChatState): ChatState {
        return when (kind) {
            0 -> state.copy(messages = viewModel.messageStore.getMessages())
            1 -> {
                val lastSeen = LazyFactory.resolveLastSeen(viewModel.userRepository.getLastSeenVisibilityLocally(), false)
                // presenceResolved, once true, stays true; otherwise it becomes true when
                // last-seen cannot be requested, so canRequest false gives true.
                state.copy(canViewLastSeen = lastSeen.canRequest, presenceResolved = if (state.presenceResolved) state.presenceResolved else !lastSeen.canRequest)
            }
            2 -> state.copy(messages = viewModel.messageStore.getMessages())
            3 -> state.copy(messages = viewModel.messageStore.getMessages())
            // Kinds 4 and above read the unread count; 0, 2 and 3 reload messages.
            4 -> state.copy(unreadCount = viewModel.unreadTracker.getUnreadCount())
            else -> state.copy(unreadCount = viewModel.unreadTracker.getUnreadCount())
        }
    }
}
