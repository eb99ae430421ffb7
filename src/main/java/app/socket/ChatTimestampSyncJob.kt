/*
 * Syncs chats first and only then records the server time, so a null time still syncs but saves
 * nothing and starts no expiry work.
 */
package app.socket

import socket.SocketEventHandler

import app.chat.sync.ExpireMessagesTask
import kotlinx.coroutines.withContext

/**
 * Syncs the given chats, then, when a server update time is present, stores it
 * encrypted under "ChatStUpdMs" and applies it to the chat database.
 */
internal suspend fun SocketEventHandler.chatTimestampSyncJob(
    chats: List<Any?>,
    updatedAtMs: Long?,
) {
    chatSyncCoordinator.syncChats(chats)

    if (updatedAtMs == null) return
    localDataSource.dataManager.saveValue(
        value = localDataSource.dataManager.encrypt(updatedAtMs.toString()),
        key = "ChatStUpdMs",
    )
    // ExpireMessagesTask is created on the database's IO dispatcher, using the same millisecond
    // value that was just saved.
    withContext(chatDataBase.ioDispatcher) {
        ExpireMessagesTask(chatDataBase, updatedAtMs)
    }
}
