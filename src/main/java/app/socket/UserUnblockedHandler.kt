/*
 * Applies a remote unblock of one user through the handler's block-user use case. Any Exception
 * from that call is caught and logged at Error level with its message instead of being rethrown.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogLevel2
import app.config.LogRegistry

internal class UserUnblockedHandler(val handler: SocketEventHandler, val userId: String) {

    suspend fun handle() {
        try {
            handler.blockUserUseCase.applyRemoteUnblocked(userId)
        } catch (e: Exception) {
            val message = "SocketEventHandler: Error handling USER_UNBLOCKED event: ${e.message}"
            val logger = LogRegistry.logger
            if (logger.settings.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
        }
    }
}
