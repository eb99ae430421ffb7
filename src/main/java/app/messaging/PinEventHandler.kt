/*
 * Routes pin, unpin and pinned-list sync events to three dispatcher callbacks, passing the chat id
 * with the message id or ids.
 */
package app.messaging

import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent

internal class PinEventHandler(
    private val dispatcher: SocketEventHandler
) {
    /**
     * Pinned events go to presenceNotifier and unpinned ones to typingNotifier.
     */
    fun invoke(event: PinnedDirectMessageEvent) {
        dispatcher.presenceNotifier.invoke(event.chatId, event.messageId)
    }

    fun invoke(event: UnpinnedDirectMessageEvent) {
        dispatcher.typingNotifier.invoke(event.chatId, event.messageId)
    }

    fun invoke(event: ChatPinnedMessagesSyncEvent) {
        dispatcher.blockStore.invoke(event.chatId, event.messageIds)
    }
}
