/*
 * Coroutine block that passes the captured chat id, text, optional reply target and silent flag to
 * forwardSendMessage, ignoring the scope argument.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class SendMessageContinuation2(
    val viewModel: ChatPageViewModel,
    val chatId: String,
    val messageText: String,
    val replyToId: String?,
    val silent: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.forwardSendMessage(chatId, messageText, replyToId, silent)
    }
}
