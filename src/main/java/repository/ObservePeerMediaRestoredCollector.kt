/*
 * Reacts to each peer-media-restored signal by moving the current call back to CONNECTED, but only
 * when a call exists and its status counts as recoverable.
 */
package repository

import app.logging.Log2 as Log
import dataModel.CallSessionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Returns a recoverable call to CONNECTED once the peer's media is restored. */
internal class ObservePeerMediaRestoredCollector(
    private val repo: CallRepositoryImpl
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val current = repo._currentCall.value ?: return
        if (!repo.isRecoverableCallStatus(current.status)) return
        // Skipped when already CONNECTED, so repeated signals leave the grace timer and the
        // extension count untouched.
        if (current.status != CallSessionStatus.CONNECTED) {
            Log.i("CallRepository: peer media restored room=${current.roomId} — back to connected")
            repo._currentCall.value = current.copy(status = CallSessionStatus.CONNECTED)
            repo.cancelReconnectGrace("peer_media_restored")
            repo.peerOnlyGraceExtensions = 0
        }
    }
}
