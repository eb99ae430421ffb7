/*
 * Links roster changes to a group crypto refresh. The use case is fetched from the owner on each
 * call; when present, it runs with the group id and change flag, and when absent the event is only
 * logged at Warn and otherwise dropped.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import useCase.RefreshGroupCryptoOnRosterChangeUseCase

/**
 * Refreshes the group crypto after a roster change, or logs a warning when the use case
 * is not available.
 */
class RosterChangeCryptoRefreshJob(private val owner: SocketEventHandler) {
    suspend operator fun invoke(groupId: String, rosterChanged: Boolean) {
        val uc = owner.onGroupEvent() as RefreshGroupCryptoOnRosterChangeUseCase?
        if (uc != null) {
            uc.invoke(groupId, rosterChanged)
        } else {
            val message = "SocketEventHandler: RefreshGroupCryptoOnRosterChangeUseCase missing groupId=$groupId"
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, message)
            }
        }
    }
}
