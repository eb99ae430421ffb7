/*
 * Delegates straight to the block use case with the peer's id; only the exception message is
 * logged, not its stack trace.
 */
package app.socket

import app.logging.Log2 as Logger
import socket.SocketEventHandler

/**
 * Handles the USER_BLOCKED event by applying the remote block locally.
 * Failures other than cancellation are logged instead of propagated.
 */
internal suspend fun SocketEventHandler.userBlockedJob(
    peerDid: String,
) {
    try {
        blockUserUseCase.applyRemoteBlocked(peerDid)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error("SocketEventHandler: Error handling USER_BLOCKED event: ${e.message}")
    }
}
