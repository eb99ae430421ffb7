/*
 * Returns GroupChatState copies. Kind 0 replaces sortedMessages with a snapshot of the view
 * model's message cache, and any other kind refreshes firstUnreadMessageId from the unread
 * tracker's current value.
 */
package app.chat4

class ViewStateUpdater(
    private val viewModel: GroupChatViewModel,
    private val kind: Int,
) : (GroupChatState) -> GroupChatState {
    override fun invoke(p1: GroupChatState): GroupChatState =
        when (kind) {
            0 -> p1.copy(sortedMessages = viewModel.messageCache.snapshot())
            else -> p1.copy(firstUnreadMessageId = viewModel.unreadTracker.current().firstUnreadMessageId)
        }
}
