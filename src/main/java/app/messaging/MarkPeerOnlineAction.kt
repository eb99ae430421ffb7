package app.messaging

import app.logging.Log2 as Log
import app.repository.CoroutineContactDataBase
import app.sync.UpdateContactStatusTask
import kotlinx.coroutines.withContext

/**
 * Writes ONLINE status for one peer, gated on the own last-seen visibility check in
 * canSeeLastSeen.
 */
internal class MarkPeerOnlineAction(
    private val presenceHandler: PresenceEventHandler,
    private val peerId: String
) {
    suspend operator fun invoke() {
        // Own last-seen visibility applies reciprocally: a peer that may not see
        // our presence is not marked ONLINE either.
        if (!presenceHandler.canSeeLastSeen(peerId)) {
            Log.i("PresenceEventHandler: skip markPeerOnline $peerId (own lastSeenVisibility reciprocal)")
            return
        }
        // The cast fails unless contactDataBase is a CoroutineContactDataBase. The status write
        // runs on its IO dispatcher.
        val colorOps = presenceHandler.contactDataBase as CoroutineContactDataBase
        withContext(colorOps.ioDispatcher) {
            UpdateContactStatusTask(colorOps, "ONLINE", peerId).invoke()
        }
        Log.i("PresenceEventHandler: markPeerOnline $peerId (from typing/message)")
    }
}
