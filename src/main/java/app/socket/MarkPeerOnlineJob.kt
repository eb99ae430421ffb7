/*
 * Marks a peer ONLINE in the contact database after typing or message activity, unless
 * resolveLastSeenVisibility(peerId) returns false, in which case the job only logs and returns.
 */
package app.socket

import co.touchlab.kermit.Logger

internal class MarkPeerOnlineJob(
    private val handler: PresenceEventHandler,
    private val peerId: String,
) {
    suspend fun run() {
        if (!handler.resolveLastSeenVisibility(peerId)) {
            Logger.i("PresenceEventHandler: skip markPeerOnline $peerId (own lastSeenVisibility reciprocal)")
            return
        }
        handler.contactDataBase.updatePresenceStatus(peerId, "ONLINE")
        Logger.i("PresenceEventHandler: markPeerOnline $peerId (from typing/message)")
    }
}
