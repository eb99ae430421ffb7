package webrtc

import dataModel.CallConstants
import dataModel.CallNetworkStats
import dataModel.NetworkQuality
import json.MessageJsonArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.Log2
import org.zendanex.droid.SendTransport

/**
 * Monitors network quality by polling RTCStats from the zendanex send transport.
 */
class NetworkQualityMonitor(private val scope: CoroutineScope) {

    /**
     * Holds the latest snapshot; start leaves the previous snapshot in place, and stop resets it
     * to a default CallNetworkStats().
     */
    private val _stats = MutableStateFlow(CallNetworkStats())
    val stats: StateFlow<CallNetworkStats> = _stats.asStateFlow()

    /**
     * Only one polling loop runs at a time; start cancels any previous job before launching a new
     * one.
     */
    private var pollingJob: Job? = null
    private var sendTransport: SendTransport? = null
    /**
     * Cumulative bytesSent and timestamp from the previous poll; a zero in either marks that no
     * baseline exists yet, so the next poll only records one.
     */
    private var previousBytesSent: Long = 0
    private var previousTimestamp: Long = 0
    /**
     * Last quality that was logged; log lines appear only when quality changes, and this is shared
     * by both update paths.
     */
    private var lastQuality: NetworkQuality? = null
    /**
     * Volatile so that a value written by reportMeasuredVideoSendKbps is seen by the polling
     * coroutine; zero means no measured value, and then the bitrate derived from bytesSent is
     * used.
     */
    @Volatile private var measuredVideoSendKbps: Long = 0

    /**
     * Start monitoring network quality.
     */
    fun start(transport: SendTransport) {
        // Resetting the baseline keeps a byte delta from a previous transport out of the first
        // bitrate on the new one.
        sendTransport = transport
        previousBytesSent = 0
        previousTimestamp = 0
        measuredVideoSendKbps = 0

        pollingJob?.cancel()
        pollingJob = scope.launch {
            while (isActive) {
                // The delay comes before the first collection, so the first snapshot arrives one
                // polling interval after start.
                delay(CallConstants.STATS_POLLING_INTERVAL_MS)
                collectStats()
            }
        }

        Log2.i { "NetworkQualityMonitor: Started monitoring" }
    }

    /**
     * Report a measured video send bitrate.
     * Once set, it replaces the send bitrate derived from the transport stats.
     */
    fun reportMeasuredVideoSendKbps(measuredVideoSendKbps: Long) {
        // Zero or negative reports are ignored, so a measured value cannot be cleared here; only
        // stop or start resets it.
        if (measuredVideoSendKbps <= 0) return
        this.measuredVideoSendKbps = measuredVideoSendKbps

        val current = _stats.value
        // Quality is recomputed at once with the last polled RTT, loss and bandwidth estimate, so
        // the flow reflects the new bitrate before the next poll.
        val newQuality = calculateQuality(
            current.roundTripTimeMs,
            current.packetLossPercent,
            current.availableBandwidthKbps,
            measuredVideoSendKbps
        )
        // Returns early when neither the bitrate nor the quality would change, so no new snapshot
        // is written.
        if (current.sendBandwidthKbps == measuredVideoSendKbps && current.quality == newQuality) return

        _stats.value = current.copy(
            sendBandwidthKbps = measuredVideoSendKbps,
            quality = newQuality
        )

        if (lastQuality != newQuality) {
            Log2.i { "NetworkQualityMonitor: Quality changed $lastQuality → $newQuality (rtt=${current.roundTripTimeMs}ms, loss=${"%.1f".format(current.packetLossPercent)}%, send=${measuredVideoSendKbps}kbps measured, bwe=${current.availableBandwidthKbps}kbps)" }
            lastQuality = newQuality
        }
    }

    /**
     * Stop monitoring.
     */
    fun stop() {
        pollingJob?.cancel()
        pollingJob = null
        sendTransport = null
        previousBytesSent = 0
        previousTimestamp = 0
        measuredVideoSendKbps = 0
        lastQuality = null
        // Consumers see a reset snapshot rather than the last values of the finished call.
        _stats.value = CallNetworkStats()

        Log2.i { "NetworkQualityMonitor: Stopped monitoring" }
    }

    private fun collectStats() {
        // Does nothing once stop has cleared the transport.
        val transport = sendTransport ?: return

        try {
            val statsJson = transport.getStats() ?: return
            if (statsJson.isEmpty()) return

            var currentRtt: Long = 0
            var currentLoss: Double = 0.0
            var currentAvailableBitrate: Long = 0
            var currentSendBitrate: Long = 0

            var totalBytesSent: Long = 0
            var statsTimestamp: Long = 0
            var packetsLost: Long = 0
            var packetsSent: Long = 0
            var remoteInboundRtt: Long = 0
            var hasVideoOutboundStats = false

            // The stats are a JSON array of report objects, each with a type and an optional kind.
            val statsArray = MessageJsonArray(statsJson)

            for (i in 0 until statsArray.length) {
                val report = statsArray.getObject(i)
                val type = report.getString("type", "") ?: ""
                val kind = report.getString("kind", "") ?: ""

                when (type) {
                    "candidate-pair" -> {
                        val state = report.getString("state", "")
                        if (state == "succeeded") {
                            // currentRoundTripTime is in seconds; for example, 0.045 gives 45 ms.
                            val rtt = (report.getDouble("currentRoundTripTime", 0.0) * 1000).toLong()
                            if (rtt > 0) currentRtt = rtt

                            // availableOutgoingBitrate is in bits/second, convert to kbps
                            val availBitrate = report.getDouble("availableOutgoingBitrate", 0.0)
                            if (availBitrate > 0) {
                                // For example, 1,500,000 bits/s gives 1500 kbps.
                                currentAvailableBitrate = (availBitrate / 1000).toLong()
                            }
                        }
                    }
                    "outbound-rtp" -> {
                        // A video report always replaces the chosen outbound report, the last one
                        // seen winning; until a video report appears, the non-video report with
                        // the largest bytesSent is kept; after that, non-video reports are
                        // skipped.
                        if (kind == "video" || !hasVideoOutboundStats) {
                            var newBytesSent: Long = 0
                            try {
                                newBytesSent = report.getLong("bytesSent")
                            } catch (e: Exception) {
                                // Field may not exist in this stats report
                            }

                            val timestamp = report.getDouble("timestamp", 0.0).toLong()
                            if (kind == "video" || newBytesSent > totalBytesSent) {
                                totalBytesSent = newBytesSent
                                statsTimestamp = timestamp

                                // Loss counters are reset so they always come from the same report
                                // as the chosen bytesSent.
                                packetsLost = 0
                                try {
                                    packetsLost = report.getLong("packetsLost")
                                } catch (e: Exception) {
                                    // Field may not exist
                                }

                                packetsSent = 0
                                try {
                                    packetsSent = report.getLong("packetsSent")
                                } catch (e: Exception) {
                                    // Field may not exist
                                }

                                if (kind == "video") {
                                    hasVideoOutboundStats = true
                                }
                            }
                        }
                    }
                    "remote-inbound-rtp" -> {
                        val remoteRtt = (report.getDouble("roundTripTime", 0.0) * 1000).toLong()
                        // Video reports always overwrite loss and RTT; a non-video report is used
                        // only while no positive RTT has been recorded.
                        if (kind == "video" || (remoteInboundRtt == 0L && remoteRtt > 0)) {
                            currentLoss = report.getDouble("fractionLost", 0.0) * 100
                            remoteInboundRtt = remoteRtt
                        }
                    }
                }
            }

            // Use remote-inbound-rtp RTT if candidate-pair didn't give us a plausible one
            if (currentRtt !in 1..2000) {
                // For example, a candidate-pair RTT of 2500 with a remote RTT of 80 becomes 80;
                // with a remote RTT of 0 it stays 2500; a missing candidate-pair RTT takes the
                // remote value whatever it is.
                if (remoteInboundRtt in 1..2000 || currentRtt <= 0) currentRtt = remoteInboundRtt
            }

            // Calculate SEND bitrate (kbps)
            if (previousBytesSent > 0 && previousTimestamp > 0 && statsTimestamp > previousTimestamp) {
                // Only runs once a baseline exists and time has moved forward, so the first poll
                // after start reports 0 kbps.
                val bytesSentDelta = totalBytesSent - previousBytesSent
                var timeDeltaMs = statsTimestamp - previousTimestamp
                // Normalize a microsecond delta to milliseconds.
                if (timeDeltaMs > 100_000) timeDeltaMs /= 1000
                // Bytes per millisecond times 8 is kbps; for example, 125,000 bytes over 1000 ms
                // gives 1000 kbps. A negative byte delta yields 0.
                currentSendBitrate = if (timeDeltaMs > 0 && bytesSentDelta > 0)
                    (bytesSentDelta * 8) / timeDeltaMs
                else
                    0
            }

            // The baseline is always advanced, even when no bitrate could be computed this round.
            previousBytesSent = totalBytesSent
            previousTimestamp = statsTimestamp

            // Calculate packet loss if not available from remote-inbound-rtp
            if (currentLoss == 0.0 && packetsSent > 0 && packetsLost > 0) {
                // For example, 5 lost and 95 sent gives 5 / 100 × 100 = 5%.
                currentLoss = (packetsLost.toDouble() / (packetsSent + packetsLost)) * 100
            }

            // A measured value overrides the derived bitrate in every poll until stop or start
            // resets it.
            if (measuredVideoSendKbps > 0) {
                currentSendBitrate = measuredVideoSendKbps
            }

            // Determine quality
            val quality = calculateQuality(currentRtt, currentLoss, currentAvailableBitrate, currentSendBitrate)

            // Fields not found in this poll stay at zero rather than keeping earlier values.
            _stats.value = CallNetworkStats(
                roundTripTimeMs = currentRtt,
                packetLossPercent = currentLoss,
                availableBandwidthKbps = currentAvailableBitrate,
                sendBandwidthKbps = currentSendBitrate,
                quality = quality
            )

            if (lastQuality != quality) {
                Log2.i { "NetworkQualityMonitor: Quality changed $lastQuality → $quality (rtt=${currentRtt}ms, loss=${"%.1f".format(currentLoss)}%, send=${currentSendBitrate}kbps, bwe=${currentAvailableBitrate}kbps)" }
                lastQuality = quality
            }

        } catch (e: Exception) {
            // Any parse or transport failure skips this poll; the previous snapshot and baseline
            // remain.
            Log2.e { "NetworkQualityMonitor: Failed to collect stats - ${e.message}" }
        }
    }

    /**
     * A send bitrate of 0 means unknown and falls through to the loss and RTT rules. For example,
     * 100 kbps gives POOR; 140 kbps with 5% loss gives POOR; no bitrate, 0.5% loss, 100 ms and 900
     * kbps estimate gives EXCELLENT.
     */
    private fun calculateQuality(
        rttMs: Long,
        lossPercent: Double,
        availableBitrateKbps: Long,
        sendBitrateKbps: Long
    ): NetworkQuality {
        // A low send bitrate decides the quality first.
        if (sendBitrateKbps in 1..89) return NetworkQuality.VERY_POOR
        if (sendBitrateKbps in 90..119) return NetworkQuality.POOR
        if (sendBitrateKbps in 120..159) {
            return if (lossPercent >= 4) NetworkQuality.POOR else NetworkQuality.FAIR
        }

        if (lossPercent < 1 && rttMs < 250) {
            // EXCELLENT: low loss, low RTT, and healthy available bandwidth estimate.
            if (availableBitrateKbps >= 800 && rttMs in 1..150) {
                return NetworkQuality.EXCELLENT
            }
            // Only an estimate of 80–99 kbps downgrades to FAIR; an estimate of 0 (unknown) still
            // gives GOOD.
            return if (availableBitrateKbps in 80..99) NetworkQuality.FAIR else NetworkQuality.GOOD
        }

        // Reached when loss is at least 1% or RTT at least 250 ms; for example, 3% loss at 100 ms
        // gives FAIR.
        return when {
            // Critical network loss overrides everything
            lossPercent >= 8 -> NetworkQuality.VERY_POOR
            // Packet loss or high latency indicates unreliability
            lossPercent >= 4 || rttMs >= 350 -> NetworkQuality.POOR
            lossPercent >= 2 || rttMs >= 250 -> NetworkQuality.FAIR
            else -> NetworkQuality.GOOD
        }
    }
}
