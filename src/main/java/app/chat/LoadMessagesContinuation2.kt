/*
 * Coroutine block that asks ChatPageViewModel to load messages for one chat with the captured limit,
 * pinned ids and reset flag, always starting at offset 0.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class LoadMessagesContinuation2(
    val viewModel: ChatPageViewModel,
    val reset: Boolean,
    val chatId: String,
    val limit: Int,
    val isPinned: List<String>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loadMessages(LoadMessagesRequest(limit, 0, chatId, isPinned, reset))
    }
}
