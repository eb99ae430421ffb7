/*
 * Writes the given flag for one chat through the chat database's setHidden call, then logs the
 * chat id and flag.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogRegistry

/**
 * Stores a chat's pin flag.
 */
class ChatPinUpdateTask(
    private val dependencies: SocketEventHandler,
    private val chatId: String,
    private val isPinned: Boolean
) {
    suspend operator fun invoke() {
        dependencies.chatDataBase.setHidden(chatId, isPinned)
        LogRegistry.logger.i { "SocketEventHandler: Updated pin status for chat $chatId: isPin=$isPinned" }
    }
}
