/*
 * Tears down the current call on the signaling service in two steps: it ends the room's call, then
 * leaves the room. A failure in either step is logged and swallowed, so the caller never sees an
 * exception from it.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

internal suspend fun endActiveCallBestEffort(repository: CallRepositoryImpl, roomId: String) {
    try {
        repository.signalingService.endCall(roomId)
    } catch (e: Exception) {
        logError("CallRepository: best-effort endCall failed - ${e.message}")
    }
    // This step still runs when endCall threw, because that exception was caught above.
    try {
        repository.signalingService.leaveCall(roomId)
    } catch (e: Exception) {
        logError("CallRepository: best-effort leaveCall failed - ${e.message}")
    }
}

// Logs at error level only when the configured minimum level lets it through.
private fun logError(message: String) {
    val logger = Logger
    val level = Severity.Error
    if (logger.config.minSeverity.compareTo(level) <= 0) {
        logger.processLog(level, logger.tag, null, message)
    }
}
