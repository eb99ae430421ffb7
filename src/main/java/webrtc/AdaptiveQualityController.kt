/*
 * Forwards every network-stats value from a NetworkQualityMonitor to a caller-supplied callback
 * while a collection job is active, and logs the capture size and rate read from
 * CallVideoDeviceProfile. start launches the collecting coroutine in the supplied scope and
 * replaces any earlier one. stop cancels it. The capturer is only read for its hash code in the
 * start log line.
 */
package webrtc

import dataModel.CallNetworkStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import org.webrtc.CameraVideoCapturer

/**
 * Observes NetworkQualityMonitor and forwards its stats to a callback;
 * the capture format stays as set by CallVideoDeviceProfile.
 */
class AdaptiveQualityController(private val scope: CoroutineScope) {

    private var collectJob: Job? = null
    private var onInternetQuality: ((CallNetworkStats) -> Unit)? = null

    fun start(
        monitor: NetworkQualityMonitor,
        capturer: CameraVideoCapturer,
        onInternetQuality: (CallNetworkStats) -> Unit
    ) {
        this.onInternetQuality = onInternetQuality
        // Cancelling the earlier job first means repeated start calls leave one collector, not
        // several that each invoke a callback.
        collectJob?.cancel()
        collectJob = scope.launch {
            // collectLatest cancels a callback still running when a newer value arrives, so a slow
            // callback only completes for the latest stats.
            monitor.stats.collectLatest { stats ->
                onInternetQuality(stats)
            }
        }
        log(
            LogLevel2.Info,
            "AdaptiveQualityController: Started, capture stays " +
                "${CallVideoDeviceProfile.active.width}x" +
                "${CallVideoDeviceProfile.active.height}@" +
                "${CallVideoDeviceProfile.active.fps} capturer=${capturer.hashCode()}"
        )
    }

    fun stop() {
        collectJob?.cancel()
        // Clearing the job makes a second stop cancel nothing; it only logs again.
        collectJob = null
        onInternetQuality = null
        log(LogLevel2.Info, "AdaptiveQualityController: Stopped")
    }

    // Writes the message only when the shared logger's minimum level allows it.
    private fun log(level: LogLevel2, message: String) {
        val logger = Log2.logger
        // The cast throws ClassCastException if the logger's config is of another type.
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
    }
}
