package app.messaging

import dataSource.socket.models.HeartbeatData
import events.SocketEventType
import app.logging.Log2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class HeartbeatLoop(
    private val heartbeat: HeartbeatManager,
    private val onTimeout: SocketEventSender,
    private val sender: MessageEventEmitter,
) {
    /**
     * Sends a heartbeat every intervalMs until no ACK arrives within three intervals or a send
     * fails; either calls onTimeout. With intervalMs 10000, the cutoff is 30000ms.
     */
    suspend fun CoroutineScope.run() {
        if (!isActive) return
        try {
            // The first beat waits a full interval.
            delay(heartbeat.intervalMs)
            while (true) {
                val lastAck = heartbeat.lastAckTime
                val elapsed = System.currentTimeMillis() - lastAck
                // If it's been too long (3x interval) since the last ACK, the connection is dead
                if (elapsed > heartbeat.intervalMs * 3) {
                    Log2.w("HeartbeatManager: No HEARTBEAT_ACK for ${elapsed}ms (threshold=${heartbeat.intervalMs * 3}ms). Treating socket as zombie and triggering forceReconnect.")
                    // Falls back to NoOpLogger when Analytics can't be resolved.
                    runCatching {
                        org.koin.core.context.GlobalContext.get().get<monitor.Analytics>()
                    }.getOrElse { monitor.NoOpLogger }
                        .logDebug("socket", "heartbeat failure")
                    // Fires once, then the loop ends; a new loop is needed to resume.
                    onTimeout.invoke()
                    break
                }
                sender(SocketEventType.HEARTBEAT, Json { ignoreUnknownKeys = true }.encodeToString(HeartbeatData(data = HeartbeatData.HeartbeatPayload(timestamp = System.currentTimeMillis()))))
                // Stops right after a send if cancelled, without waiting another interval.
                if (!isActive) break
                delay(heartbeat.intervalMs)
            }
        } catch (e: Exception) {
            Log2.e("HeartbeatManager: Error sending heartbeat: ${e.message}")
            if (e !is CancellationException) onTimeout.invoke()
        }
    }
}
