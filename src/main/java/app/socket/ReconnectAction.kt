/*
 * Each run calls manager.flushPendingSeenAcks as a suspending action.
 */
package app.socket

class ReconnectAction(private val manager: SocketMessageSender) {
    suspend fun run() {
        manager.flushPendingSeenAcks()
    }
}
