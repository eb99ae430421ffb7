/*
 * Passes one chat's pinned flag to the repository's setChatMuted, casting the event handler's chat
 * store to CoroutineChatRepository, then logs it.
 */
package app.messaging

import app.sync.CoroutineChatRepository

internal class ChatPinStatusUpdater(
    private val eventHandler: SocketEventHandler,
    private val chatId: String,
    private val pinned: Boolean
) {
    suspend operator fun invoke() {
        (eventHandler.chatStore as CoroutineChatRepository).setChatMuted(chatId, pinned)
        logI { "SocketEventHandler: Updated pin status for chat $chatId: isPin=$pinned" }
    }
}
