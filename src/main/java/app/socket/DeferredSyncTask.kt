/*
 * Runs deferred sync work by handing a stored socket envelope to the owner's chat sync
 * coordinator.
 */
package app.socket

import socket.SocketEventHandler

import app.json.SocketEnvelope

private class DeferredSyncTask(
    private val owner: SocketEventHandler,
    private val request: SocketEnvelope,
) {
    suspend operator fun invoke() {
        owner.chatSyncCoordinator.handleEvents(request)
    }
}
