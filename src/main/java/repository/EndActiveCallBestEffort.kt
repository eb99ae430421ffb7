/*
 * Tears down the current call on the signaling service in two steps: it ends the room's call, then
 * leaves the room. A failure in either step is logged and swallowed, so the caller never sees an
 * exception from it.
 */
package repository

import L1.e_2
import L1.h_2
import L1.i_2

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
    val logger = h_2.c
    val level = i_2.Error
    if ((logger.b as e_2).a.compareTo(level) <= 0) {
        logger.r(level, message)
    }
}
