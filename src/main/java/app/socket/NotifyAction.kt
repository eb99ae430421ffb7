/*
 * Sets the owner's device store to true; does nothing when that store is null.
 */
package app.socket

import socket.SocketEventHandler

import kotlinx.coroutines.CoroutineScope

class NotifyAction(
    private val owner: SocketEventHandler
) : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
        owner.deviceStore?.update(true)
    }
}
