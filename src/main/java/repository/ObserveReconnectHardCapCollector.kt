/*
 * Runs a reconnect hard-cap timer while the current call is DISCONNECTED and stops it for any
 * other status or a null session.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveReconnectHardCapCollector(
    private val repo: CallRepositoryImpl
) : FlowCollector<CallSession?> {

    override suspend fun emit(session: CallSession?) {
        if (session != null && session.status == CallSessionStatus.DISCONNECTED) {
            // The timer starts anew only when none is active or it tracks another room, so
            // repeated emissions don't restart the countdown.
            if (repo.reconnectHardCapJob?.isActive != true || repo.reconnectHardCapRoomId != session.roomId) {
                repo.startReconnectHardCap(session.roomId)
            }
        } else {
            repo.reconnectHardCapJob?.cancel()
            repo.reconnectHardCapJob = null
            repo.reconnectHardCapRoomId = null
        }
    }
}
