/*
 * After a two-second wait, this tries a short reconnect for the room unless an ICE restart is
 * already running.
 */
package repository

import dataModel.CallSession
import kotlinx.coroutines.delay

internal suspend fun CallRepositoryImpl.iceRestartFallback(current: CallSession) {
    delay(2000L)
    if (!callMediaManager.isIceRestartInFlight()) {
        tryShortIceReconnect(current.roomId)
    }
}
