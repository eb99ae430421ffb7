/*
 * Looks up the group sync use case from the socket event handler and, if there is one, syncs this
 * single chat as a one-item batch.
 */
package app.socket

import socket.SocketEventHandler

import useCase.SyncGroupOnOpenUseCase

/**
 * Syncs one group, as a member's message arriving (GROUP_RECEIVE_MESSAGE) asks.
 */
class SyncGroupOnOpenTask(
    private val owner: SocketEventHandler
) {
    suspend operator fun invoke(chatId: String) {
        // A null use case ends the call quietly, so nothing is synced and no error is raised.
        val sync: SyncGroupOnOpenUseCase = owner.onSyncEvent() ?: return
        sync.syncGroupsBatch(listOf(chatId))
    }
}
