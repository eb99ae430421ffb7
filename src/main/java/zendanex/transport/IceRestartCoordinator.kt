package zendanex.transport

import app.config.LogLevel2
import app.logging.Log2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.TorleRoService

/**
 * Restarts ICE on the call's transports: a transport reporting "failed" gets a restart through the
 * server (new ICE parameters applied to the local transport); when no transport is left, or the
 * server cannot restart one, a full reconnect is asked for. A transport coming back up after a
 * restart refreshes the media. One restart runs at a time.
 */
class IceRestartCoordinator(
    private val signalingService: TorleRoService,
    private val transportManager: ZendanexTransportManager,
    private val roomIdProvider: () -> String?,
    private val scope: CoroutineScope,
    private val onFullReconnectNeeded: () -> Unit,
    private val onRefreshMedia: (forceKeyframe: Boolean) -> Unit,
) {
    private val inFlight = AtomicBoolean(false)
    private val restarted = mutableSetOf<String>()
    private var job: Job? = null
    @Volatile private var disposed = false

    fun isIceRestartInFlight(): Boolean = inFlight.get()

    fun onTransportIceStateChange(transportId: String, state: String) {
        if (disposed) return
        when (state) {
            "failed" -> if (!inFlight.get()) {
                job = scope.launch {
                    val outcome = tryRestartAllTransports()
                    if (outcome.needsFullReconnect) onFullReconnectNeeded()
                }
            }
            "connected", "completed" -> {
                val wasRestarted = synchronized(restarted) { restarted.remove(transportId) }
                if (wasRestarted) onRefreshMedia(true)
            }
        }
    }

    /** Restarts every open transport whose ICE is not up; the outcome says what the call must do next. */
    suspend fun tryRestartAllTransports(): IceRestartOutcome {
        if (disposed || transportManager.aliveTransportIds().isEmpty()) {
            return IceRestartOutcome(needsFullReconnect = true, transportsGone = true)
        }
        val roomId = roomIdProvider() ?: return IceRestartOutcome(needsFullReconnect = true)
        if (!inFlight.compareAndSet(false, true)) return IceRestartOutcome()
        try {
            for (transportId in transportManager.transportsNeedingRestart()) {
                val ack = signalingService.restartIce(roomId, transportId).getOrNull()
                val iceParameters = ack?.iceParameters
                if (ack == null || !ack.success || iceParameters == null ||
                    !transportManager.applyRestartIce(transportId, iceParameters)
                ) {
                    Log2.log(LogLevel2.Warn, "IceRestartCoordinator: restart failed transportId=$transportId")
                    return IceRestartOutcome(needsFullReconnect = true)
                }
                synchronized(restarted) { restarted.add(transportId) }
            }
            return IceRestartOutcome(recovered = true)
        } finally {
            inFlight.set(false)
        }
    }

    fun dispose() {
        disposed = true
        job?.cancel()
        job = null
    }
}
