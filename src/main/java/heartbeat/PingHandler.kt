/*
 * Handles the server's socket:ping: the server is alive, so the heartbeat's last ack time is
 * stamped, then the owner is told.
 */
package heartbeat

import app.messaging.HeartbeatManager

class PingHandler(
    private val heartbeatManager: HeartbeatManager,
    private val onEvent: () -> Unit,
) {
    fun onPing() {
        heartbeatManager.lastAckTime = System.currentTimeMillis()
        onEvent()
    }
}
