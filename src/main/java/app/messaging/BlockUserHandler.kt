/*
 * Marks one user as blocked in the owner's contact repository, then logs an Info message through
 * Kermit's global Logger. The message is built and sent only when the configured minimum severity
 * admits Info, and only after the update returned without throwing.
 */
package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlin.coroutines.cancellation.CancellationException

internal class BlockUserHandler(
    private val owner: SocketEventHandler,
    private val userId: String
) {

    suspend fun run() {
        // Any failure other than cancellation is logged at Error and not rethrown, so the caller never sees it.
        try {
            owner.contactRepository.updateContactBlockedStatus(userId, true)
            val message = "SocketEventHandler: User $userId blocked successfully from USER_BLOCKED event"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; otherwise the broad Exception
            // catch below would swallow it.
            throw e
        } catch (e: Exception) {
            val message = "SocketEventHandler: Error handling USER_BLOCKED event: ${e.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
        }
    }
}
