/*
 * Writes the given flag for one chat through the chat database's setPinned call, then logs the
 * chat id and flag.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogRegistry

/**
 * Stores a chat's archive flag.
 */
class ChatArchiveUpdateTask(
    private val dependencies: SocketEventHandler,
    private val chatId: String,
    private val isArchive: Boolean
) {
    suspend operator fun invoke() {
        dependencies.chatDataBase.setPinned(chatId, isArchive)
        LogRegistry.logger.i { "SocketEventHandler: Updated archive status for chat $chatId: isArchive=$isArchive" }
    }
}
