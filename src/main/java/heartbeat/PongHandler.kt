/*
 * Handles the server's socket:pong: stamps the heartbeat's last ack time, marks the device store
 * alive and tells the owner.
 */
package heartbeat

import app.messaging.HeartbeatManager
import socket.Store

class PongHandler(
    private val store: Store?,
    private val heartbeatManager: HeartbeatManager,
    private val onEvent: () -> Unit,
) {
    fun onPong() {
        heartbeatManager.lastAckTime = System.currentTimeMillis()
        store?.update(true)
        onEvent()
    }
}
