package app.messaging

import app.logging.Log2
import kotlinx.coroutines.Job

class HeartbeatManager {
    var job: Job? = null
    var intervalMs: Long = 0L

    /**
     * When the current heartbeat loop was started (set on each IDENTIFY_ACK): it stands as the last ack, so the
     * restarted loop measures the ack age from now rather than from no ack at all.
     */
    var startedAt: Long
        get() = lastAckTime
        set(value) { lastAckTime = value }

    /**
     * Volatile, so a write from any thread is seen by readers.
     */
    @Volatile
    var lastAckTime: Long = 0L

    fun stop() {
        job?.cancel()
        job = null
        lastAckTime = 0L
        Log2.i("HeartbeatManager: Heartbeat stopped")
    }
}
