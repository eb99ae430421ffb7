package app.messaging

import app.logging.Log2
import kotlinx.coroutines.Job

class HeartbeatManager {
    var job: Job? = null
    var intervalMs: Long = 0L

    /** When the current heartbeat loop was started (set on each IDENTIFY_ACK). */
    var startedAt: Long = 0L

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
