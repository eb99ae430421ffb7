/*
 * Polls zendanex producers and consumers for WebRTC stats once a second on the given scope,
 * reading byte, packet and frame counters out of each stats JSON string. Producer byte totals are
 * differenced against the previous sample to get send kbps; for video, that figure goes through a
 * five-sample median and an asymmetric EMA before reaching onVideoSendStats. Consumer byte and
 * packet deltas decide whether inbound RTP is still moving, and the time since the last such
 * sample is published through inboundIdleMs. Every third sample also gathers frame size,
 * quality-limitation reason and drop counts for the encode-mismatch warning and the root-cause
 * heuristic, and publishes them through qualityHud when a video producer or consumer gave stats.
 * All baselines live in instance state that stop clears, so start and stop bracket each session.
 */
package zendanex

import dataModel.CallConstants
import dataModel.CallVideoQualityHud
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.logging.Log2 as AppLog
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import org.json.JSONArray
import org.zendanex.droid.Consumer
import org.zendanex.droid.Producer
import webrtc.CallVideoDeviceProfile
import kotlin.math.min

/**
 * Samples producer/consumer RTP stats once a second, reports the sustained outbound video
 * bitrate and tracks how long inbound media has been idle.
 * Call [start] once producers exist; [stop] on teardown.
 */
internal class CallRtpStatsProbe(
    private val scope: CoroutineScope,
    private val producers: () -> Iterable<Producer>,
    private val consumers: () -> Iterable<Consumer>,
    /** (sustainedOutboundKbps, keyFramesEncoded) */
    private val onVideoSendStats: (sendKbps: Long, keyFramesEncoded: Long) -> Unit = { _, _ -> },
    private val getTraceId: () -> String? = { null },
    private val getLabPolicyLine: () -> String? = { null },
    private val getLastIdrReason: () -> String? = { null },
) {
    // Only one sampling loop runs at a time, because start cancels any earlier one through stop.
    private var job: Job? = null
    // Last cumulative bytesSent per producer id; a missing or zero entry means the next sample has
    // no baseline and yields 0 kbps.
    private val lastSent = LinkedHashMap<String, Long>()
    // Last bytesReceived and packetsReceived per consumer id; an absent entry (not a zero one)
    // means no baseline, so a consumer's first sample never counts as progress.
    private val lastReceived = LinkedHashMap<String, Long>()
    private val lastPackets = LinkedHashMap<String, Long>()
    // Wall-clock ms of the last sample that saw inbound progress; 0 means the idle clock is not
    // yet seeded.
    private var lastInboundProgressAt: Long = 0L
    private var samplesSinceLog = 0
    // When true, audio RTP alone counts as inbound progress even with video consumers present;
    // stop resets it to false, so it must be set again after start.
    @Volatile
    var peerVideoMuted: Boolean = false
    // Holds IDLE_UNKNOWN until a sample sees consumer stats, then the ms since the last inbound
    // progress.
    private val _inboundIdleMs = MutableStateFlow(IDLE_UNKNOWN)
    val inboundIdleMs: StateFlow<Long> = _inboundIdleMs.asStateFlow()
    private val _qualityHud = MutableStateFlow<CallVideoQualityHud?>(null)
    val qualityHud: StateFlow<CallVideoQualityHud?> = _qualityHud.asStateFlow()

    fun start() {
        // Stopping first cancels an earlier loop and wipes every baseline and smoothing buffer, so
        // a restart behaves like a new session and its first sample reports 0 kbps.
        stop()
        job = scope.launch {
            while (isActive) {
                // Samples are about one second apart, which is why a byte delta times 8 / 1000 is
                // read as kbps.
                delay(CallConstants.RTP_STATS_SAMPLE_MS)
                // A failed sample is logged at Warn when the level allows, and the loop carries on
                // to the next second.
                runCatching { sample() }.onFailure {
                    val message = "CallRtpStats: sample failed - ${it.message}"
                    val logger = AppLog.logger
                    if ((logger.config as LogConfig).minLevel <= LogLevel.Warn) {
                        logger.log(LogLevel.Warn, message)
                    }
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        lastSent.clear()
        lastReceived.clear()
        lastPackets.clear()
        lastInboundProgressAt = 0L
        samplesSinceLog = 0
        videoSendEmaKbps = 0.0
        recentVideoSendIdx = 0
        recentVideoSendCount = 0
        recentVideoSendKbps.fill(0L)
        peerVideoMuted = false
        _inboundIdleMs.value = IDLE_UNKNOWN
        _qualityHud.value = null
    }

    // Any throwable from the stats getter becomes null, and the caller skips that producer for
    // this sample while keeping its old baseline.
    private fun statsOrNull(producer: Producer): String? =
        try {
            producer.stats
        } catch (_: Throwable) {
            null
        }

    private fun statsOrNull(consumer: Consumer): String? =
        try {
            consumer.stats
        } catch (_: Throwable) {
            null
        }

    private fun sample() {
        val now = System.currentTimeMillis()
        // The counter runs 1, 2, 3; on the third it triggers the detailed pass and resets, so that
        // pass happens every SAMPLES_PER_LOG samples.
        samplesSinceLog++
        val shouldLog = samplesSinceLog >= SAMPLES_PER_LOG
        if (shouldLog) samplesSinceLog = 0

        val trace = getTraceId()?.takeIf { it.isNotBlank() } ?: "unknown"
        val activeProfile = CallVideoDeviceProfile.active
        var videoSendKbps: Long? = null
        var videoSendQualityReason: String? = null
        var videoHudFrameWidth = 0L
        var videoHudFrameHeight = 0L
        var videoHudFps = 0L
        var videoHudKeyFrames = 0L
        var audioSendKbps: Long? = null
        var videoRecvKbps: Long? = null
        var videoHudInWidth = 0L
        var videoHudInHeight = 0L
        var videoHudInFps = 0L
        var videoHudFramesDecoded = 0L
        var videoHudFramesDropped = 0L

        for (producer in producers()) {
            if (producer.isClosed) continue
            val json = statsOrNull(producer) ?: continue
            val bytes = outboundBytes(json, producer.kind)
            // put returns the previous total; for example, 100_000 then 125_000 bytes gives 25_000
            // * 8 / 1000 = 200 kbps.
            val prev = lastSent.put(producer.id, bytes) ?: 0L
            val kbps = if (prev > 0) ((bytes - prev) * 8 / 1000) else 0L
            // Smoothing and the callback only run once a baseline exists, so a producer's first
            // sample never enters the median window.
            if (producer.kind == "video" && prev > 0) {
                val keyFrames = jsonStatsLong(json, "outbound-rtp", "video", "keyFramesEncoded")
                onVideoSendStats(sustainedVideoSendKbps(kbps), keyFrames)
            }
            if (shouldLog) {
                val deltaKbps = ((bytes - prev) * 8 / 1000)
                if (producer.kind == "video") {
                    val w = jsonStatsLong(json, "outbound-rtp", "video", "frameWidth")
                    val h = jsonStatsLong(json, "outbound-rtp", "video", "frameHeight")
                    videoHudFps = jsonStatsLong(json, "outbound-rtp", "video", "framesPerSecond")
                    jsonStatsLong(json, "outbound-rtp", "video", "framesEncoded")
                    videoHudKeyFrames = jsonStatsLong(json, "outbound-rtp", "video", "keyFramesEncoded")
                    val qualityLimit = jsonStatsString(json, "outbound-rtp", "video", "qualityLimitationReason")
                        ?: "unknown"
                    videoHudFrameWidth = w
                    videoHudFrameHeight = h
                    videoSendQualityReason = qualityLimit
                    videoSendKbps = deltaKbps
                    // The warning fires only when both dimensions are known and differ from the
                    // active profile.
                    if (w > 0L &&
                        h > 0L &&
                        !isExpectedOutboundSize(w, h, activeProfile)
                    ) {
                        val message = "CallQuality[trace=$trace]: ENCODE_MISMATCH " +
                            "out=${w}x${h} profile=${activeProfile.width}x${activeProfile.height}"
                        val logger = AppLog.logger
                        if ((logger.config as LogConfig).minLevel <= LogLevel.Warn) {
                            logger.log(LogLevel.Warn, message)
                        }
                    }
                } else if (producer.kind == "audio") {
                    audioSendKbps = deltaKbps
                }
            }
        }

        var videoConsumerCount = 0
        var anyStats = false
        var anyProgressed = false
        var videoProgressed = false
        for (consumer in consumers()) {
            if (consumer.isClosed) continue
            val json = statsOrNull(consumer) ?: continue
            // Counts video consumers that returned stats; the idle rule below relies on it.
            if (consumer.kind == "video") videoConsumerCount++
            anyStats = true
            val bytes = inboundBytes(json, consumer.kind)
            // If the structured lookup finds no packets, the raw-text regex scan is used instead.
            val packets = jsonStatsLong(json, "inbound-rtp", consumer.kind, "packetsReceived")
                .takeIf { it > 0L } ?: maxLongOf(json, "packetsReceived")
            val prevBytes = lastReceived.put(consumer.id, bytes)
            val prevPackets = lastPackets.put(consumer.id, packets)
            // Without a baseline both deltas are 0, so only consumers seen in the previous sample
            // can show progress.
            val bytesDelta = prevBytes?.let { bytes - it } ?: 0L
            val packetDelta = prevPackets?.let { packets - it } ?: 0L
            // Either threshold suffices; 150 bytes with 3 new packets still counts as moving.
            val rtpMoving =
                (prevBytes != null && bytesDelta >= MIN_LIVE_BYTES_PER_SAMPLE) ||
                    (prevPackets != null && packetDelta >= MIN_LIVE_PACKETS_PER_SAMPLE)
            if (rtpMoving) {
                anyProgressed = true
                if (consumer.kind == "video") videoProgressed = true
            }
            if (shouldLog) {
                val deltaKbps = ((bytes - (prevBytes ?: 0L)) * 8 / 1000)
                val framesDecoded = jsonStatsLong(json, "inbound-rtp", consumer.kind, "framesDecoded")
                val framesDropped = jsonStatsLong(json, "inbound-rtp", consumer.kind, "framesDropped")
                val frameWidth = jsonStatsLong(json, "inbound-rtp", consumer.kind, "frameWidth")
                val frameHeight = jsonStatsLong(json, "inbound-rtp", consumer.kind, "frameHeight")
                val fps = jsonStatsLong(json, "inbound-rtp", consumer.kind, "framesPerSecond")
                if (consumer.kind == "video") {
                    videoRecvKbps = deltaKbps
                    videoHudInWidth = frameWidth
                    videoHudInHeight = frameHeight
                    videoHudInFps = fps
                    videoHudFramesDecoded = framesDecoded
                    videoHudFramesDropped = framesDropped
                }
            }
        }

        if (shouldLog) {
            if (videoSendKbps != null || videoRecvKbps != null) {
                val root = classifyRootCause(
                    videoSendKbps,
                    videoSendQualityReason,
                    videoHudFrameWidth,
                    videoHudFrameHeight,
                    videoRecvKbps,
                    videoHudFramesDecoded,
                    videoHudFramesDropped,
                )
                _qualityHud.value = CallVideoQualityHud(
                    traceId = trace,
                    profileLabel = activeProfile.label,
                    profileTarget = "${activeProfile.width}x${activeProfile.height}@${activeProfile.fps}",
                    outKbps = videoSendKbps,
                    outWidth = videoHudFrameWidth,
                    outHeight = videoHudFrameHeight,
                    outFps = videoHudFps,
                    outKeyFrames = videoHudKeyFrames,
                    outLimit = videoSendQualityReason,
                    inKbps = videoRecvKbps,
                    inWidth = videoHudInWidth,
                    inHeight = videoHudInHeight,
                    inFps = videoHudInFps,
                    inDecoded = videoHudFramesDecoded,
                    inDropped = videoHudFramesDropped,
                    audioOutKbps = audioSendKbps,
                    root = root,
                    sustainedSendKbps = currentPolicySendKbps(),
                    policyLine = getLabPolicyLine(),
                    lastIdrReason = getLastIdrReason(),
                )
            }
        }

        // With no consumer stats at all, idle reverts to unknown and the clock is unseeded, so the
        // next sample with stats starts again from 0.
        if (!anyStats) {
            lastInboundProgressAt = 0L
            _inboundIdleMs.value = IDLE_UNKNOWN
            return
        }

        // While remote video is expected, only video RTP counts as inbound progress.
        val remoteVideoExpected =
            !peerVideoMuted && consumers().any { !it.isClosed && it.kind == "video" && !it.isPaused }
        // If video consumers reported stats and remote video is expected, audio flow alone does
        // not hold idle at 0; a stalled video stream lets idle grow even while audio arrives.
        val progressThisSample = if (videoConsumerCount > 0 && remoteVideoExpected) {
            videoProgressed
        } else {
            anyProgressed
        }

        // The first sample with stats seeds the clock, so idle starts at 0 and then rises by about
        // 1000 per sample without progress.
        if (progressThisSample || lastInboundProgressAt == 0L) {
            lastInboundProgressAt = now
        }
        _inboundIdleMs.value = now - lastInboundProgressAt
    }

    // Returns the lower of the window median and the EMA, or the EMA alone before any windowed
    // sample exists.
    private fun currentPolicySendKbps(): Long {
        if (recentVideoSendCount <= 0) {
            return videoSendEmaKbps.toLong().coerceAtLeast(0L)
        }
        val median = medianOfRecentSend()
        val ema = videoSendEmaKbps.toLong().coerceAtLeast(0L)
        return min(median, ema)
    }

    // Parses the stats as a JSON array and keeps the largest value among entries matching type
    // and, if given, kind; a missing field or an unparseable text yields 0.
    private fun jsonStatsLong(json: String, statsType: String, mediaKind: String?, field: String): Long =
        runCatching {
            val array = JSONArray(json)
            var found = 0L
            for (idx in 0 until array.length()) {
                val stat = array.optJSONObject(idx) ?: continue
                if (stat.optString("type", "") != statsType) continue
                if (mediaKind != null && stat.optString("kind", "") != mediaKind) continue
                val value = try {
                    stat.getLong(field)
                } catch (_: Exception) {
                    0L
                }
                found = maxOf(found, value)
            }
            found
        }.getOrDefault(0L)

    // Returns the first non-blank value among matching entries, or null when none match or the
    // text does not parse.
    private fun jsonStatsString(json: String, statsType: String, mediaKind: String?, field: String): String? =
        runCatching {
            val array = JSONArray(json)
            for (idx in 0 until array.length()) {
                val stat = array.optJSONObject(idx) ?: continue
                if (stat.optString("type", "") != statsType) continue
                if (mediaKind != null && stat.optString("kind", "") != mediaKind) continue
                if (!stat.has(field)) continue
                val value = stat.optString(field, "")
                if (value.isNotBlank()) return value
            }
            null
        }.getOrNull()

    // The structured value is preferred, and the unfiltered regex scan is used only when it is 0.
    private fun inboundBytes(json: String, mediaKind: String?): Long {
        val nested = jsonStatsLong(json, "inbound-rtp", mediaKind, "bytesReceived")
        if (nested > 0L) return nested
        return maxLongOf(json, "bytesReceived")
    }

    // Has no fallback, so a missing bytesSent stores 0, and the next sample then treats that as no
    // baseline.
    private fun outboundBytes(json: String, mediaKind: String?): Long =
        jsonStatsLong(json, "outbound-rtp", mediaKind, "bytesSent")

    // Needs an exact match, so 360x640 against a 640x360 profile counts as a mismatch.
    private fun isExpectedOutboundSize(width: Long, height: Long, profile: CallVideoDeviceProfile.Profile): Boolean =
        width == profile.width.toLong() && height == profile.height.toLong()

    /** Largest `field: number` / `field=number` value found anywhere in the raw stats text. */
    private fun maxLongOf(json: String, fieldName: String): Long =
        Regex("\"?" + fieldName + "\"?\\s*[:=]\\s*(\\d+)")
            .findAll(json)
            .mapNotNull { it.groupValues[1].toLongOrNull() }
            .maxOrNull() ?: 0L

    // 0.0 means the EMA is unseeded, and the next sample sets it directly.
    private var videoSendEmaKbps = 0.0

    /** Recent per-second outbound video bitrates (kbps) for median smoothing. */
    private val recentVideoSendKbps = LongArray(SUSTAINED_WINDOW)
    // recentVideoSendIdx is the next slot to write; recentVideoSendCount is the number of filled
    // slots, capped at SUSTAINED_WINDOW.
    private var recentVideoSendIdx = 0
    private var recentVideoSendCount = 0

    /**
     * Median over recent samples filters short spikes; the EMA tracks a responsive baseline
     * (follows drops quickly, rises slowly). Returns the lower of the two.
     */
    private fun sustainedVideoSendKbps(sendKbps: Long): Long {
        // Works as a ring buffer. After 7 samples, idx is 2 and count is 5, and the slots hold
        // samples 6, 7, 3, 4 and 5.
        recentVideoSendKbps[recentVideoSendIdx] = sendKbps.coerceAtLeast(0L)
        recentVideoSendIdx = (recentVideoSendIdx + 1) % SUSTAINED_WINDOW
        if (recentVideoSendCount < SUSTAINED_WINDOW) {
            recentVideoSendCount++
        }

        val median = medianOfRecentSend()
        val ema = videoSendEmaKbps
        // Drops pull hard and rises pull gently. From an EMA of 400, a raw 200 gives
        // 400*0.35+200*0.65 = 270, while a raw 600 gives 400*0.88+600*0.12 = 424.
        val alpha = if (ema <= 0.0) {
            sendKbps.toDouble()
        } else {
            val raw = sendKbps.toDouble()
            val dropRetain = if (raw < ema) 0.35 else 0.88
            val dropWeight = if (raw < ema) 0.65 else 0.12
            ema * dropRetain + raw * dropWeight
        }
        videoSendEmaKbps = alpha
        val emaKbps = videoSendEmaKbps.toLong().coerceAtLeast(0L)
        return min(median, emaKbps)
    }

    // Sorts a copy so the ring order stays intact. Samples 300, 100, 500, 200 sort to 100, 200,
    // 300, 500, so the median is (200+300)/2 = 250.
    private fun medianOfRecentSend(): Long {
        if (recentVideoSendCount <= 0) return 0L
        val copy = LongArray(recentVideoSendCount) { recentVideoSendKbps[it] }
        if (copy.size > 1) copy.sort()
        val mid = copy.size / 2
        return if (copy.size % 2 == 0) (copy[mid - 1] + copy[mid]) / 2 else copy[mid]
    }

    /**
     * Guesses the likely bottleneck leg from one log interval of send/receive numbers.
     * - SEND_* : outbound video bitrate is low
     * - RECV_* : sender pushes video but inbound bitrate is low and frames are dropped
     */
    private fun classifyRootCause(
        sendKbps: Long?,
        qualityLimit: String?,
        frameW: Long,
        frameH: Long,
        recvKbps: Long?,
        framesDecoded: Long,
        framesDropped: Long,
    ): String {
        // Rules are checked in order and the first match wins; a send rate from 90 to 149 kbps
        // that misses the low-send rule always ends as UNKNOWN.
        val limit = qualityLimit?.lowercase().orEmpty()
        val dropRatio = if (framesDecoded > 0L) framesDropped.toDouble() / framesDecoded else 0.0
        val pixels = frameW * frameH
        // For example, 80 kbps with a reason containing "bandwidth" gives SEND_NETWORK, while 80
        // kbps at 160x120 (19_200 px) with no reason gives SEND_STARVED.
        if (sendKbps != null && sendKbps < LOW_SEND_KBPS) {
            return when {
                "bandwidth" in limit -> "SEND_NETWORK"
                "cpu" in limit -> "SEND_CPU"
                pixels < HIGH_PIXELS_FOR_LOW_BITRATE -> "SEND_STARVED"
                else -> "ENCODE_BITS_PER_PIXEL"
            }
        }
        // For example, send 400 and receive 200 (below 240) with 10 of 100 frames dropped (ratio
        // 0.1) gives RECV_NETWORK_OR_SFU.
        if (sendKbps != null && recvKbps != null && sendKbps >= OK_SEND_KBPS) {
            if (dropRatio >= HIGH_DROP_RATIO && recvKbps < (sendKbps * 60 / 100)) {
                return "RECV_NETWORK_OR_SFU"
            }
        }
        // For example, 160 kbps at 640x360 (230_400 px, which is at least 57_600) is under 180, so
        // it gives ENCODE_BITS_PER_PIXEL.
        if (sendKbps != null && sendKbps >= OK_SEND_KBPS && pixels >= HIGH_PIXELS_FOR_LOW_BITRATE &&
            sendKbps < THIN_BITS_KBPS
        ) {
            return "ENCODE_BITS_PER_PIXEL"
        }
        if (sendKbps != null && recvKbps != null && sendKbps >= OK_SEND_KBPS && recvKbps >= OK_SEND_KBPS) {
            return "OK"
        }
        return "UNKNOWN"
    }

    companion object {
        /**
         * A negative sentinel, so observers can tell "no inbound stats" apart from an idle time of
         * 0 ms.
         */
        const val IDLE_UNKNOWN = -1L
        /** Minimum byte delta per sample that counts as inbound progress. */
        private const val MIN_LIVE_BYTES_PER_SAMPLE = 200L
        /**
         * A delta of at least 2 packets between samples counts as inbound progress.
         */
        private const val MIN_LIVE_PACKETS_PER_SAMPLE = 2L
        /**
         * Sets the detailed pass to every third one-second sample.
         */
        private const val SAMPLES_PER_LOG = 3

        /** Median window (samples) for sustained send bitrate. */
        private const val SUSTAINED_WINDOW = 5

        // ROOT_CAUSE heuristics
        /** Below this → treat as thin TX (network / cpu / encoder BPP). */
        private const val LOW_SEND_KBPS = 90L
        /**
         * The send rate from which the encode-side leg counts as adequate, used by the
         * receive-side, bits-per-pixel and OK rules.
         */
        private const val OK_SEND_KBPS = 150L
        /** Frame area (pixels) from which a thin send bitrate counts as too few bits per pixel. */
        private const val HIGH_PIXELS_FOR_LOW_BITRATE = 320L * 180L
        /** Send bitrate below which a large frame is treated as thin. */
        private const val THIN_BITS_KBPS = 180L
        /**
         * A dropped-to-decoded frame ratio of 5% or more counts as heavy loss on the receive side.
         */
        private const val HIGH_DROP_RATIO = 0.05
    }
}
