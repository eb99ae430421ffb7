/*
 * Marks one user as no longer blocked in the owner's contact repository and logs the outcome
 * through Kermit's global Logger, at Info on success and at Error on failure.
 */
package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

internal class UnblockUserHandler(
    private val owner: SocketEventHandler,
    private val userId: String
) {

    suspend fun run() {
        try {
            owner.contactRepository.updateContactBlockedStatus(userId, false)
            val message = "SocketEventHandler: User $userId un-blocked successfully from USER_UNBLOCKED event"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
        } catch (e: Exception) {
            val message = "SocketEventHandler: Error handling USER_UNBLOCKED event: ${e.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
        }
    }
}
