/*
 * Writes a chat's archive flag to the handler's chat store, then logs the chat id and the new
 * value.
 */
package app.messaging

import app.logging.Log2 as Log

internal suspend fun archiveStatus(handler: SocketEventHandler, chatId: String, isArchive: Boolean) {
    val store = handler.chatStore
    store.updateChatFlag(chatId, isArchive = isArchive)
    Log.i("SocketEventHandler: Updated archive status for chat $chatId: isArchive=$isArchive")
}
