package app.messaging

import app.logging.Log2 as Log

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
        // The status write runs on the store's IO dispatcher.
        presenceHandler.contactDataBase.updatePresenceStatus(peerId, "ONLINE")
        Log.i("PresenceEventHandler: markPeerOnline $peerId (from typing/message)")
    }
}
