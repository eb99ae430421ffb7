/*
 * Owns the audio and video producers on a send transport and tunes the encodings of their RTP
 * senders. produceAudio and produceVideo create producers, store them in the id map and keep their
 * RtpSenders. Quality decisions from CallVideoQualityController go through applyDecision, which
 * writes bitrate, fps, priority and scale onto the video sender and caches what it wrote. Keyframe
 * recovery temporarily bumps bitrate, changes scale, turns encodings off or pulses fps, and
 * restoreSenderEncodingsAfterPulse then rewrites the cached caps, so the last-applied fields are
 * the state the two paths share. recoverIfSendStarved, fed with sender stats, tracks keyframe
 * counts and starts recovery once a stall budget runs out; without a scope,
 * requestRecoveryKeyframe returns before touching the sender.
 */
package zendanex.producer

import dataModel.CallNetworkStats
import dataModel.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Log2 as Logger
import zendanex.CallFrameCrypto
import org.zendanex.droid.Producer
import org.zendanex.droid.SendTransport
import org.webrtc.AudioTrack
import org.webrtc.RtpParameters
import org.webrtc.RtpSender
import org.webrtc.VideoTrack
import webrtc.CallVideoChessboardStages
import webrtc.CallVideoDeviceProfile
import webrtc.CallVideoQualityController

/**
 * Manages zendanex producers lifecycle
 * Creates, stores, and closes audio/video producers
 */
class ZendanexProducerManager(
    private val getSendTransport: () -> SendTransport?,
    private val getMediaKey: () -> ByteArray? = { null },
    private val getRtpCapabilities: () -> String? = { null },
    private val scope: CoroutineScope? = null,
    private val adaptEncodeOutput: ((width: Int, height: Int, fps: Int) -> Unit)? = null,
    private val pulseEncodeFpsForKeyframe: (
        (idleMs: Long, onPulseComplete: () -> Unit) -> Unit
    )? = null
) {
    // Bitrates are in bps and the _MS values are milliseconds, used with delay or compared against
    // System.currentTimeMillis differences. The stall and cooldown groups each hold an early, a
    // good-network and a default value, and recoverIfSendStarved picks one from each group.
    private companion object {
        const val AUDIO_MAX_BITRATE_BPS = 20_000
        const val AUDIO_MIN_BITRATE_BPS = 12_000
        const val AUDIO_PRIORITY_HIGH = 8.0
        const val AUDIO_PRIORITY_NORMAL = 2.0
        const val VIDEO_PRIORITY_LOW = 1.0
        const val VIDEO_PRIORITY_NORMAL = 4.0
        /** Extra bitrate headroom while forcing a keyframe. */
        const val KEYFRAME_BITRATE_BUMP_BPS = 100_000
        /** Temporary scale-down that forces a new IDR. */
        const val KEYFRAME_SCALE_BUMP = 1.25
        /**
         * Hold before the encodings are restored after a scale or simulcast bitrate bump; the
         * restore then retries every KEYFRAME_SCALE_RESTORE_RETRY_MS while any read-back scale
         * stays above 1.01.
         */
        const val KEYFRAME_SCALE_HOLD_MS = 120L
        const val KEYFRAME_SCALE_RESTORE_RETRY_MS = 150L
        /**
         * Minimum gap between non-forced recovery keyframes; requestRecoveryKeyframe uses
         * RECOVERY_COOLDOWN_MS when no cooldownMs is passed.
         */
        const val RECOVERY_COOLDOWN_MS = 7_000L
        const val RECOVERY_COOLDOWN_EARLY_MS = 3_500L
        const val RECOVERY_COOLDOWN_GOOD_NET_MS = 9_000L
        /**
         * Default stall budget. The early budget applies while no stall recovery has run since
         * produce, and the good-network budget applies once that window has passed and the
         * controller reports a good net.
         */
        const val KEYFRAME_STALL_MS = 8_000L
        /** Stall budget before the first post-produce recovery. */
        const val KEYFRAME_STALL_EARLY_MS = 4_000L
        const val KEYFRAME_STALL_GOOD_NET_MS = 10_000L
        const val RECOVERY_KBPS = 165L
        const val KEYFRAME_ACTIVE_PULSE_MS = 80L
        const val KEYFRAME_FPS_PULSE_MS = 100L
        /**
         * Delays for the second post-produce IDR, for the camera-switch IDR, and for checking
         * whether an fps pulse raised the encoded keyframe count.
         */
        const val PRODUCE_COLD_START_IDR_MS = 1_200L
        const val CAMERA_SWITCH_IDR_DELAY_MS = 250L
        const val NO_SCALE_IDR_VERIFY_MS = 500L
        /** Number of stall recoveries that use the early timing. */
        const val EARLY_STALL_BUDGET = 1
    }

    /** Last caps successfully applied to sender — avoids redundant setParameters each poll. */
    private var lastAppliedMaxKbps: Int? = null
    // Together with lastAppliedMaxKbps these form the cache that applyDecision compares against.
    // Recovery and restore paths read them and fall back to CallVideoDeviceProfile.active while
    // they are null.
    private var lastAppliedMinKbps: Int? = null
    private var lastAppliedFps: Int? = null
    private var lastAppliedEncodeWidth: Int? = null
    private var lastAppliedEncodeHeight: Int? = null
    private var lastAppliedPreference: RtpParameters.DegradationPreference? = null
    private var lastAppliedAudioFirst: Boolean? = null
    // Pending delayed "produce_cold_start" request. It is cancelled on a new produce and in
    // clearLocalState, so an old job cannot fire against a later sender.
    private var coldStartIdrJob: Job? = null

    // Time of the last recovery that got past the cooldown. At 0 the difference from now is always
    // larger than any cooldown, so the first non-forced request is never blocked.
    private var lastRecoveryKeyframeAt: Long = 0L
    /** Last reason passed to requestRecoveryKeyframe. */
    @Volatile
    private var lastIdrReason: String? = null
    /** Last keyFramesEncoded count seen in sender stats. */
    private var lastSeenKeyFramesEncoded: Long = -1L
    /** Active simulcast layers, or null for single-stream. */
    private var simulcastLayers: List<CallVideoSimulcast.Layer>? = null
    // Wall-clock ms at which the keyframe count stopped rising; 0 means no stall is being timed.
    private var keyFramesStalledSince: Long = 0L
    /** Stall recoveries since the last produce; the first ones use the early timing. */
    private var postProduceStallRecoveries: Int = 0
    /** Adaptive bitrate/fps policy for WebRTC mobile network turbulence. */
    private val qualityController = CallVideoQualityController()

    // Keyed by producer id. Every lookup in this class filters on the kind strings "audio" and
    // "video".
    private val producers = mutableMapOf<String, Producer>()
    // Kept so that decisions and keyframe pulses can call setParameters directly. It is null until
    // a video producer exists and again after clearLocalState.
    private var videoRtpSender: RtpSender? = null
    private var audioRtpSender: RtpSender? = null

    /**
     * Produce audio stream
     */
    fun produceAudio(audioTrack: AudioTrack): Producer {
        // Every failure, including a missing transport, is logged and then rethrown to the caller.
        try {
            val sendTransport = getSendTransport()
                ?: throw Exception("SendTransport not available")

            // The listener callback drops the reported producer id from producers.
            val listener = ProducerListener { producerId ->
                producers.remove(producerId)
            }

            // Cap audio bitrate and set its send priority
            val encoding = RtpParameters.Encoding(null, true, null)
            // These caps are the same values that applyAudioPriority writes again later; only the
            // priority changes between 2.0 and 8.0.
            encoding.maxBitrateBps = AUDIO_MAX_BITRATE_BPS
            encoding.minBitrateBps = AUDIO_MIN_BITRATE_BPS
            encoding.bitratePriority = AUDIO_PRIORITY_NORMAL

            // The codec options JSON is passed as-is, and the final argument, the encoder config,
            // is null. The video path, by contrast, may pin a codec there.
            val audioProducer = sendTransport.produce(
                listener,
                audioTrack,
                listOf(encoding),
                "{\"opusDtx\": false, \"opusFec\": true, \"opusMaxAverageBitrate\": 16000}",
                null
            )

            producers[audioProducer.id] = audioProducer

            // Track RTP sender for later priority updates
            audioRtpSender = audioProducer.rtpSender

            Logger.logi("ZendanexProducerManager: Audio producer created id=${audioProducer.id}")

            // Called after the producer is stored. getMediaKey defaults to returning null.
            CallFrameCrypto.onProducerCreated("audio", audioProducer, getMediaKey())
            return audioProducer

        } catch (e: Exception) {
            Logger.loge("ZendanexProducerManager: Failed to produce audio - ${e.message}")
            throw e
        }
    }

    /** Sets audio bitrate caps and send priority (higher in audio-first mode). */
    private fun applyAudioPriority(audioFirst: Boolean) {
        // Does nothing until produceAudio has stored a sender.
        val sender = audioRtpSender ?: return
        try {
            val params = sender.parameters
            val priority = if (audioFirst) AUDIO_PRIORITY_HIGH else AUDIO_PRIORITY_NORMAL
            // If the parameters carry no encodings, nothing is changed, but setParameters still
            // runs.
            params.encodings?.forEach { enc ->
                enc.maxBitrateBps = AUDIO_MAX_BITRATE_BPS
                enc.minBitrateBps = AUDIO_MIN_BITRATE_BPS
                enc.bitratePriority = priority
            }
            // The Boolean result is only logged. A thrown exception is caught below and logged as
            // a warning.
            val applied = sender.setParameters(params)
            Logger.logi(
                "ZendanexProducerManager: audio-first applied=$applied enabled=$audioFirst"
                    + " audioPri=$priority min=${AUDIO_MIN_BITRATE_BPS / 1000}kbps"
                    + " max=${AUDIO_MAX_BITRATE_BPS / 1000}kbps"
            )
        } catch (e: Exception) {
            Logger.logw("ZendanexProducerManager: audio priority apply failed - ${e.message}")
        }
    }

    // Pushes a quality decision onto the video sender and caches it. Without force, it returns
    // when all seven cached values match, so repeated polls with the same decision cost no
    // setParameters call. The encode size falls back to the active profile when the decision
    // leaves it null. After writing, it reapplies audio priority, tells adaptEncodeOutput the new
    // size and fps, and records a stage2 event if the size changed. The cache is updated only
    // after setParameters returns without throwing, so a failed apply is retried on the next call.
    private fun applyDecision(
        decision: CallVideoQualityController.Decision,
        force: Boolean = false
    ) {
        val sender = videoRtpSender ?: return
        val preference = degradationPreferenceForProfile()
        val videoPriority =
            if (decision.audioFirst) VIDEO_PRIORITY_LOW else VIDEO_PRIORITY_NORMAL
        val profile = CallVideoDeviceProfile.active
        val encodeW = decision.encodeWidth ?: profile.width
        val encodeH = decision.encodeHeight ?: profile.height
        // force skips this comparison. The uplink-degrade and starved-boost paths use force.
        if (!force &&
            lastAppliedMaxKbps == decision.maxKbps &&
            lastAppliedMinKbps == decision.minKbps &&
            lastAppliedFps == decision.maxFps &&
            lastAppliedPreference == preference &&
            lastAppliedAudioFirst == decision.audioFirst &&
            lastAppliedEncodeWidth == encodeW &&
            lastAppliedEncodeHeight == encodeH
        ) {
            return
        }

        try {
            val params = sender.parameters
            val layers = simulcastLayers
            // With simulcast, per-layer caps are written by CallVideoSimulcast. Otherwise every
            // encoding gets the same caps.
            if (layers != null) {
                CallVideoSimulcast.applyQualityTier(
                    params,
                    decision,
                    layers,
                    videoPriority,
                    preference
                )
            } else {
            // Single-stream case: for example, maxKbps 800 and minKbps 150 become 800_000 and
            // 150_000 bps. The scale is set to 1.0, which also clears any keyframe scale bump
            // still in place.
            params.degradationPreference = preference
                params.encodings?.forEach { enc ->
                enc.maxBitrateBps = decision.maxKbps * 1000
                enc.minBitrateBps = decision.minKbps * 1000
                enc.maxFramerate = decision.maxFps
                enc.bitratePriority = videoPriority
                enc.scaleResolutionDownBy = 1.0
            }
            }
            val applied = sender.setParameters(params)
            if (layers != null) {
                CallVideoSimulcast.logSenderEncodings(
                    sender.parameters,
                    "after tier=${decision.tier} applied=$applied"
                )
            }
            // Audio follows the same audioFirst flag, so the audio and video priorities always
            // change in one call.
            applyAudioPriority(decision.audioFirst)
            // Resizes the encoder output through the constructor callback; this is separate from
            // the RTP caps set above.
            adaptEncodeOutput?.invoke(encodeW, encodeH, decision.maxFps)
            // Compared before the cache is updated below, so a null cached size also counts as a
            // change.
            if (lastAppliedEncodeWidth != encodeW || lastAppliedEncodeHeight != encodeH) {
                CallVideoChessboardStages.stage2Degrade(
                    tier = decision.tier.name,
                    width = encodeW,
                    height = encodeH,
                    fps = decision.maxFps,
                    maxKbps = decision.maxKbps,
                    reason = decision.reason
                )
            }
            lastAppliedMaxKbps = decision.maxKbps
            lastAppliedMinKbps = decision.minKbps
            lastAppliedFps = decision.maxFps
            lastAppliedEncodeWidth = encodeW
            lastAppliedEncodeHeight = encodeH
            lastAppliedPreference = preference
            lastAppliedAudioFirst = decision.audioFirst
            Logger.logi(
                "ZendanexProducerManager: encoder tier=${decision.tier} applied=$applied" +
                    " min=${decision.minKbps}kbps max=${decision.maxKbps}kbps fps=${decision.maxFps}" +
                    " encode=${encodeW}x${encodeH}" +
                    " pref=$preference videoPri=$videoPriority audioFirst=${decision.audioFirst}" +
                    " simulcast=${layers != null} reason=${decision.reason}"
            )
        } catch (e: Exception) {
            Logger.loge("ZendanexProducerManager: encoder quality apply failed - ${e.message}")
        }
    }

    /** Drop all local producer refs and reset encoder state. */
    private fun clearLocalState() {
        // Native producers are not closed here; closeAll does that before calling this. Cancelling
        // the cold-start job keeps it from pulsing a later sender.
        producers.clear()
        videoRtpSender = null
        audioRtpSender = null
        coldStartIdrJob?.cancel()
        coldStartIdrJob = null
        lastAppliedMaxKbps = null
        lastAppliedMinKbps = null
        lastAppliedFps = null
        lastAppliedPreference = null
        lastAppliedAudioFirst = null
        lastRecoveryKeyframeAt = 0L
        lastIdrReason = null
        lastSeenKeyFramesEncoded = -1L
        keyFramesStalledSince = 0L
        postProduceStallRecoveries = 0
        simulcastLayers = null
        qualityController.reset()
    }

    /**
     * Drop refs only, without closing the native producers.
     */
    fun abandonAll() {
        // Native producers are left open; only the local refs and cached encoder state are
        // dropped.
        clearLocalState()
        Logger.logi("ZendanexProducerManager: producers abandoned (no native close)")
    }

    /**
     * Close every producer, then drop local state.
     */
    fun closeAll() {
        try {
            // Each close has its own try, so one failing producer does not stop the rest, and
            // clearLocalState still runs afterwards.
            producers.values.forEach { producer ->
                try {
                    producer.close()
                } catch (e: Exception) {
                    Logger.loge("ZendanexProducerManager: Failed to close producer ${producer.id} - ${e.message}")
                }
            }
            clearLocalState()
            Logger.logi("ZendanexProducerManager: All producers closed")
        } catch (e: Exception) {
            Logger.loge("ZendanexProducerManager: Failed to close all producers - ${e.message}")
        }
    }

    /**
     * Low-end profiles keep resolution; others use BALANCED.
     */
    private fun degradationPreferenceForProfile(): RtpParameters.DegradationPreference {
        // Only the labels "very_low" and "low" map to MAINTAIN_RESOLUTION; every other label,
        // including unknown ones, gets BALANCED.
        return when (CallVideoDeviceProfile.active.label) {
            "very_low", "low" -> RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
            else -> RtpParameters.DegradationPreference.BALANCED
        }
    }

    /** Forces a keyframe once the peer's RTP is back. */
    fun forceKeyframeAfterPeerReturned() {
        forceKeyframeForReconnectReason("peer_rtp_restored")
    }

    fun forceKeyframeAfterIceReconnect() {
        // Same path as forceKeyframeAfterPeerReturned, with a different reason tag.
        forceKeyframeForReconnectReason("ice_restart_recovered")
    }

    /**
     * Forces an IDR shortly after a camera switch, bypassing the recovery cooldown.
     */
    fun forceKeyframeAfterCameraSwitch() {
        // Without a scope the request is made at once; with one it runs after 250 ms. Both pass
        // force, so the cooldown is skipped.
        val activeScope = scope ?: run {
            requestRecoveryKeyframe("camera_switch", force = true)
            return
        }
        activeScope.launch {
            delay(CAMERA_SWITCH_IDR_DELAY_MS)
            requestRecoveryKeyframe("camera_switch", force = true)
        }
    }

    // Reconnect reasons pass force and allowScale = false. Outside simulcast this takes the
    // active-pulse path, which turns encodings off and back on instead of changing scale.
    private fun forceKeyframeForReconnectReason(reason: String) {
        requestRecoveryKeyframe(
            reason = reason,
            force = true,
            allowScale = false
        )
    }

    // Chooses one keyframe path. The cooldown is checked unless force is set, and a scope plus at
    // least one live, unpaused video producer are required. Simulcast then gets a bitrate bump
    // only. Otherwise allowFpsPulse with a callback gets an fps pulse, allowScale = false gets an
    // active pulse, and everything else gets the scale-only path. The reason, with its send tag,
    // is stored in lastIdrReason.
    private fun requestRecoveryKeyframe(
        reason: String,
        sendKbps: Long? = null,
        force: Boolean = false,
        cooldownMs: Long? = null,
        allowScale: Boolean = true,
        allowFpsPulse: Boolean = false
    ) {
        val now = System.currentTimeMillis()
        val effectiveCooldown = cooldownMs ?: RECOVERY_COOLDOWN_MS
        // Example: cooldown 7000, last recovery at 10_000 and now 15_000 give a difference of
        // 5000, which is below 7000, so the call returns.
        if (!force && now - lastRecoveryKeyframeAt < effectiveCooldown) return
        val activeScope = scope ?: return
        // With no live, unpaused video producer nothing is changed, and lastRecoveryKeyframeAt
        // keeps its old value.
        val videoProducers = producers.values.filter {
            it.kind == "video" && !it.isClosed && !it.isPaused
        }
        if (videoProducers.isEmpty()) return

        // For example, sendKbps 140 gives " send=140kbps", so lastIdrReason could read
        // "keyframe_stall_thin_8200ms send=140kbps".
        val kbpsTag = sendKbps?.let { " send=${it}kbps" }.orEmpty()
        lastIdrReason = reason + kbpsTag
        val simulcast = simulcastLayers
        if (simulcast != null) {
            // Simulcast: bitrate bump only, no scale change.
            lastRecoveryKeyframeAt = now
            CallVideoChessboardStages.stage1Idr(
                via = "simulcastBitrateBump",
                detail = "reason=$reason"
            )
            Logger.logi(
                "ZendanexProducerManager: recovery keyframe reason=$reason$kbpsTag via=simulcastBitrateBump (no scale change)"
            )
            videoRtpSender?.let { sender ->
                val params = sender.parameters
                // Example: a cached 600 kbps gives 600_000 + 100_000 = 700_000 bps on each active
                // encoding. Inactive encodings keep their values.
                val restoreMaxBps = (lastAppliedMaxKbps ?: CallVideoDeviceProfile.active.maxKbps) * 1000
                params.encodings?.forEach { enc ->
                    if (enc.active) {
                        enc.maxBitrateBps = restoreMaxBps + KEYFRAME_BITRATE_BUMP_BPS
                    }
                }
                sender.setParameters(params)
            }
            // After 120 ms each encoding is rewritten from its layer, clipped by the cached caps.
            // For example, a layer max of 300 kbps with a cached max of 800 kbps gives 300_000
            // bps.
            activeScope.launch {
                delay(KEYFRAME_SCALE_HOLD_MS)
                val sender = videoRtpSender ?: return@launch
                val params = sender.parameters
                val maxBps = (lastAppliedMaxKbps ?: CallVideoDeviceProfile.active.maxKbps) * 1000
                val minKbps = lastAppliedMinKbps ?: CallVideoDeviceProfile.active.minKbps
                val fps = lastAppliedFps ?: CallVideoDeviceProfile.active.fps
                val videoPriority = if (lastAppliedAudioFirst == true) VIDEO_PRIORITY_LOW else VIDEO_PRIORITY_NORMAL
                val layers = simulcastLayers!!
                val encCount = params.encodings?.size ?: layers.size
                params.degradationPreference =
                    lastAppliedPreference ?: degradationPreferenceForProfile()
                params.encodings?.forEachIndexed { index, enc ->
                    val rid = CallVideoSimulcast.mapRidToContract(enc.rid, index, encCount)
                    // A layer is matched by its mapped rid first and by index second. An encoding
                    // with no matching layer keeps its bumped bitrate.
                    val layer = layers.firstOrNull { it.rid == rid } ?: layers.getOrNull(index)
                    if (layer == null) return@forEachIndexed
                    enc.active = layer.active
                    enc.maxBitrateBps =
                        minOf(layer.maxKbps, maxBps / 1000) * 1000
                    enc.minBitrateBps = minOf(layer.minKbps, minKbps) * 1000
                    enc.maxFramerate = minOf(layer.maxFps, fps)
                    enc.scaleResolutionDownBy = layer.scale
                    enc.bitratePriority = videoPriority
                }
                sender.setParameters(params)
                CallVideoSimulcast.logSenderEncodings(
                    sender.parameters,
                    "after simulcastBitrateBump restore"
                )
            }
            return
        }
        // The non-simulcast paths set the cooldown timestamp here. kfBefore is a snapshot taken
        // before the pulse, so the verify step can detect a rise.
        lastRecoveryKeyframeAt = now
        val kfBefore = lastSeenKeyFramesEncoded
        // The callback gets a 100 ms hold and a completion lambda. 500 ms after completion, the
        // count updated by recoverIfSendStarved is compared with the snapshot; if there is no
        // rise, a scale-only keyframe follows. When kfBefore is -1 because no stats have arrived
        // yet, the check always falls back.
        if (allowFpsPulse && pulseEncodeFpsForKeyframe != null) {
            // Encoder-side fps pulse, no scale change.
            CallVideoChessboardStages.stage1Idr(
                via = "fpsPulse",
                detail = "reason=$reason kfBefore=$kfBefore"
            )
            Logger.logi(
                "ZendanexProducerManager: recovery keyframe reason=$reason$kbpsTag via=fpsPulse (Stage1 no-scale)"
            )
            pulseEncodeFpsForKeyframe.invoke(KEYFRAME_FPS_PULSE_MS) {
                activeScope.launch {
                    delay(NO_SCALE_IDR_VERIFY_MS)
                    val kfAfter = lastSeenKeyFramesEncoded
                    if (kfAfter > kfBefore && kfBefore >= 0L) {
                        CallVideoChessboardStages.stage1Idr(
                            via = "fpsPulse_ok",
                            detail = "reason=$reason kf=$kfAfter"
                        )
                    } else {
                        Logger.logw(
                            "ZendanexProducerManager: fpsPulse no KF rise before=$kfBefore after=$kfAfter → scaleOnly fallback"
                        )
                        fireScaleOnlyKeyframe(
                            reason = "${reason}_scaleFallback",
                            kbpsTag = kbpsTag
                        )
                    }
                }
            }
            return
        }
        // All encodings go inactive at scale 1.0. After 80 ms the restore turns them back on, with
        // up to two retries. If the switch-off throws, a restore is still scheduled so encodings
        // are not left off.
        if (!allowScale) {
            // Keyframe without a scale change: briefly deactivate encodings, then restore them.
            try {
                videoRtpSender?.let { sender ->
                    val params = sender.parameters
                    params.encodings?.forEach { enc ->
                        enc.active = false
                        enc.scaleResolutionDownBy = 1.0
                    }
                    val applied = sender.setParameters(params)
                    CallVideoChessboardStages.stage1Idr(
                        via = "activePulse",
                        detail = "reason=$reason"
                    )
                    Logger.logi(
                        "ZendanexProducerManager: recovery keyframe reason=$reason$kbpsTag via=activePulse holdMs=$KEYFRAME_ACTIVE_PULSE_MS appliedOff=$applied"
                    )
                }
                activeScope.launch {
                    delay(KEYFRAME_ACTIVE_PULSE_MS)
                    restoreSenderEncodingsAfterPulse(simulcastRetries = 2)
                }
            } catch (e: Exception) {
                Logger.logw("ZendanexProducerManager: activePulse failed - ${e.message}")
                activeScope.launch {
                    restoreSenderEncodingsAfterPulse(simulcastRetries = 2)
                }
            }
            return
        }

        // Default path, used when scale is allowed and no simulcast or fps pulse applies.
        fireScaleOnlyKeyframe(reason = reason, kbpsTag = kbpsTag)
    }

    // Every encoding gets the cached max plus 100_000 bps and a scale of 1.25; for example, a
    // 1280x720 input encodes near 1024x576. After 120 ms the restore sets the scale back to 1.0
    // and the cached caps, and the log line is written only after that restore.
    private fun fireScaleOnlyKeyframe(reason: String, kbpsTag: String) {
        val activeScope = scope ?: return
        try {
            videoRtpSender?.let { sender ->
            val params = sender.parameters
                val restoreMaxBps = (lastAppliedMaxKbps ?: CallVideoDeviceProfile.active.maxKbps) * 1000
                params.encodings?.forEach { enc ->
                    enc.maxBitrateBps = restoreMaxBps + KEYFRAME_BITRATE_BUMP_BPS
                enc.scaleResolutionDownBy = KEYFRAME_SCALE_BUMP
            }
            sender.setParameters(params)
            }
            CallVideoChessboardStages.stage1Idr(
                via = "scaleOnly",
                detail = "reason=$reason"
            )
            activeScope.launch {
                delay(KEYFRAME_SCALE_HOLD_MS)
                restoreSenderEncodingsAfterPulse(simulcastRetries = 2)
                Logger.logi(
                    "ZendanexProducerManager: recovery keyframe reason=$reason$kbpsTag via=scaleOnly holdMs=$KEYFRAME_SCALE_HOLD_MS" +
                        " scale=${KEYFRAME_SCALE_BUMP}->1.0"
                )
            }
        } catch (e: Exception) {
            Logger.logw("ZendanexProducerManager: scaleOnly keyframe failed - ${e.message}")
        }
    }

    /** Restore encoder caps after any keyframe pulse (scale, active-off, fps). */
    private suspend fun restoreSenderEncodingsAfterPulse(simulcastRetries: Int = 0) {
        val sender = videoRtpSender ?: return
        val maxAttempts = simulcastRetries
        for (attempt in 0..maxAttempts) {
            try {
                val params = sender.parameters
                val restoreMaxBps = (lastAppliedMaxKbps ?: CallVideoDeviceProfile.active.maxKbps) * 1000
                val restoreMinKbps = lastAppliedMinKbps ?: CallVideoDeviceProfile.active.minKbps
                val restoreFps = lastAppliedFps ?: CallVideoDeviceProfile.active.fps
                val restorePref = lastAppliedPreference ?: degradationPreferenceForProfile()
                params.degradationPreference = restorePref
                val videoPriority = if (lastAppliedAudioFirst == true) {
                    VIDEO_PRIORITY_LOW
                } else {
                    VIDEO_PRIORITY_NORMAL
                }
                params.encodings?.forEach { enc ->
                // Re-enable encodings that a pulse turned off.
                enc.active = true
                enc.maxBitrateBps = restoreMaxBps
                enc.minBitrateBps = restoreMinKbps * 1000
                enc.maxFramerate = restoreFps
                enc.bitratePriority = videoPriority
                enc.scaleResolutionDownBy = 1.0
            }
            val applied = sender.setParameters(params)
            // The scales are read back after the write, and a null scale counts as 1.0. The 1.01
            // threshold tolerates floating-point drift around 1.0.
            val scales = sender.parameters.encodings?.map { it.scaleResolutionDownBy ?: 1.0 }.orEmpty()
            val stuckFullRes = scales.any { it > 1.01 }
                Logger.logi(
                    "ZendanexProducerManager: restore encodings attempt=$attempt applied=$applied" +
                        " scales=$scales stuck=$stuckFullRes"
                )
                if (!stuckFullRes) return
                if (attempt < maxAttempts) {
                    delay(KEYFRAME_SCALE_RESTORE_RETRY_MS)
                }
            } catch (e: Exception) {
                Logger.logw("ZendanexProducerManager: restore encodings failed - ${e.message}")
                return
            }
        }
    }

    /**
     * Create the single video producer; fails if one already exists.
     */
    fun produceVideo(videoTrack: VideoTrack): Producer {
        try {
            // Any existing video entry makes this throw, paused or not, so callers must remove old
            // video producers first, as restartVideoProducer does.
            if (hasVideoProducer()) {
                Logger.logi("ZendanexProducerManager: Video already produced, skipping")
                throw Exception("Video already produced")
            }

            val sendTransport = getSendTransport()
                ?: throw Exception("SendTransport not available")

            val listener = ProducerListener { producerId ->
                producers.remove(producerId)
            }

            val videoPriority = VIDEO_PRIORITY_NORMAL
            val profile = CallVideoDeviceProfile.active
            // Starts single-stream; produceVideoWithOptionalFallback only falls back when this is
            // non-null.
            simulcastLayers = null
            val encoding = RtpParameters.Encoding(null, true, null)
            encoding.maxBitrateBps = profile.maxKbps * 1000
            encoding.minBitrateBps = profile.minKbps * 1000
            encoding.maxFramerate = profile.fps
            encoding.bitratePriority = videoPriority

            // The codec options carry the profile's start, max and min kbps. If produce fails with
            // a non-null encoder config, tryProduceVideo retries once without it.
            val videoProducer = produceVideoWithOptionalFallback(
                sendTransport = sendTransport,
                listener = listener,
                videoTrack = videoTrack,
                encodings = listOf(encoding),
                codecOptions = "{\"videoGoogleStartBitrate\":${profile.startKbps},\"videoGoogleMaxBitrate\":${profile.maxKbps},\"videoGoogleMinBitrate\":${profile.minKbps}}",
                encoderConfig = videoProduceCodecJson(getRtpCapabilities(), profile.sendCodec),
                profile = profile
            )

            producers[videoProducer.id] = videoProducer

            videoRtpSender = videoProducer.rtpSender
            // Clearing the cached caps makes the GOOD decision below get applied instead of
            // matching the cache. Stall tracking and the recovery counters also restart for the
            // new sender.
            lastAppliedMaxKbps = null
            lastAppliedMinKbps = null
            lastAppliedFps = null
            lastAppliedPreference = null
            qualityController.reset()
            lastSeenKeyFramesEncoded = -1L
            keyFramesStalledSince = 0L
            lastRecoveryKeyframeAt = 0L
            lastIdrReason = null
            postProduceStallRecoveries = 0
            // Seeds the cached caps that the produce_start scale-only keyframe uses when it
            // restores the encodings.
            applyInternetQuality(
                CallNetworkStats(
                    quality = NetworkQuality.GOOD
                )
            )
            // Request an IDR right after produce, and again after a cold-start delay.
            requestRecoveryKeyframe("produce_start", force = true)
            // The first request goes through the scale-only path; this delayed second one uses
            // allowScale = false, so it takes the active pulse. With no scope, no follow-up is
            // scheduled.
            coldStartIdrJob?.cancel()
            coldStartIdrJob = scope?.launch {
                delay(PRODUCE_COLD_START_IDR_MS)
                requestRecoveryKeyframe("produce_cold_start", force = true, allowScale = false)
            }
            if (simulcastLayers != null) {
                videoRtpSender?.let { sender ->
                    CallVideoSimulcast.logSenderEncodings(sender.parameters, "after produce_start")
                }
            }

            Logger.logi(
                "ZendanexProducerManager: Video producer created id=${videoProducer.id} wanted=${profile.sendCodec} mime=${rtpCodecMime(videoProducer.rtpParameters)} simulcast=${simulcastLayers != null}"
            )
            if (simulcastLayers != null) {
                CallVideoSimulcast.logProducedEncodings(videoProducer.rtpParameters, null)
            }

            CallFrameCrypto.onProducerCreated("video", videoProducer, getMediaKey())
            return videoProducer

        } catch (e: Exception) {
            Logger.loge("ZendanexProducerManager: Failed to produce video - ${e.message}")
            throw e
        }
    }

    private fun produceVideoWithOptionalFallback(
        sendTransport: SendTransport,
        listener: ProducerListener,
        videoTrack: VideoTrack,
        encodings: List<RtpParameters.Encoding>,
        codecOptions: String,
        encoderConfig: String?,
        profile: CallVideoDeviceProfile.Profile
    ): Producer {
        return try {
            tryProduceVideo(sendTransport, listener, videoTrack, encodings, codecOptions, encoderConfig)
        } catch (primary: Exception) {
            // Only a simulcast attempt falls back. A single-stream failure is rethrown unchanged.
            if (simulcastLayers == null) {
                throw primary
            }
            Logger.logw(
                "ZendanexProducerManager: simulcast produce failed (${primary.message}) — falling back to single-stream"
            )
            // Cleared before the retry, so the recovery paths treat the new producer as
            // single-stream.
            simulcastLayers = null
            val fallback = RtpParameters.Encoding(null, true, null)
            fallback.maxBitrateBps = profile.maxKbps * 1000
            fallback.minBitrateBps = profile.minKbps * 1000
            fallback.maxFramerate = profile.fps
            fallback.bitratePriority = VIDEO_PRIORITY_NORMAL
            tryProduceVideo(
                sendTransport,
                listener,
                videoTrack,
                listOf(fallback),
                codecOptions,
                encoderConfig
            )
        }
    }

    private fun tryProduceVideo(
        sendTransport: SendTransport,
        listener: ProducerListener,
        videoTrack: VideoTrack,
        encodings: List<RtpParameters.Encoding>,
        codecOptions: String,
        encoderConfig: String?
    ): Producer {
        return try {
            sendTransport.produce(
                listener,
                videoTrack,
                encodings,
                codecOptions,
                encoderConfig
            )
        } catch (e: Exception) {
            // With no encoder config there is nothing to drop, so the error propagates. Otherwise
            // one retry runs with a null config, and a second failure propagates.
            if (encoderConfig == null) throw e
            // Retry without the codec pin.
            Logger.logw(
                "ZendanexProducerManager: H264 produce failed (${e.message}), retrying VP8"
            )
            sendTransport.produce(
                listener,
                videoTrack,
                encodings,
                codecOptions,
                null
            )
        }
    }

    /**
     * Republish audio producer after peer reconnect.
     */
    fun restartAudioProducer(audioTrack: AudioTrack): Producer {
        // Every audio producer is closed and removed, even when close throws, before a fresh one
        // is produced.
        val audioProducers = producers.values.filter { it.kind == "audio" }

        audioProducers.forEach { producer ->
            try {
                producer.close()
            } catch (e: Throwable) {
                Logger.logw("ZendanexProducerManager: closing audio producer ${producer.id} failed - ${e.message}")
            }
            producers.remove(producer.id)
        }

        Logger.logi("ZendanexProducerManager: republishing audio after peer reconnect")
        return produceAudio(audioTrack)
    }

    /**
     * Republish video producer after peer reconnect; a paused producer stays paused.
     */
    fun restartVideoProducer(videoTrack: VideoTrack): Producer {
        // Read before the producers are closed, because the removal below makes the old state
        // unavailable.
        val wasVideoPaused = producers.values.any { it.kind == "video" && it.isPaused }

        val videoProducers = producers.values.filter { it.kind == "video" }

        videoProducers.forEach { producer ->
            try {
                producer.close()
            } catch (e: Throwable) {
                Logger.logw("ZendanexProducerManager: closing video producer ${producer.id} failed - ${e.message}")
            }
            // Removal is required here, since produceVideo throws while any video entry remains in
            // the map.
            producers.remove(producer.id)
        }

        Logger.logi("ZendanexProducerManager: republishing video after peer reconnect")
        val videoProducer = produceVideo(videoTrack)
        if (wasVideoPaused) {
            // Paused after creation. The later cold-start request then finds no unpaused video
            // producer and changes nothing.
            videoProducer.pause()
            Logger.logi("ZendanexProducerManager: republished video stayed paused (camera off)")
        }
        return videoProducer
    }

    fun toggleAudio(enabled: Boolean) {
        // Applies to every audio producer without checking its current state.
        producers.values.filter { it.kind == "audio" }.forEach { producer ->
            if (enabled) producer.resume() else producer.pause()
        }
        Logger.logi("ZendanexProducerManager: Audio ${if (enabled) "enabled" else "disabled"}")
    }

    fun toggleVideo(enabled: Boolean) {
        producers.values.filter { it.kind == "video" }.forEach { producer ->
            if (enabled) producer.resume() else producer.pause()
        }
        Logger.logi("ZendanexProducerManager: Video ${if (enabled) "enabled" else "disabled"}")
    }

    // Counts any video entry, including paused or closed ones.
    fun hasVideoProducer(): Boolean = producers.values.any { it.kind == "video" }

    fun getProducerCount(): Int = producers.size

    // toList returns a copy, so callers are not affected by later changes to the map.
    fun getProducerIds(): List<String> = producers.keys.toList()

    fun getProducers(): List<Producer> = producers.values.toList()

    fun getLastIdrReason(): String? = lastIdrReason

    /** One-line encoder policy snapshot for diagnostics. */
    fun labPolicySummary(): String = qualityController.labSummary()

    /**
     * Applies the quality decision for the given network stats.
     */
    fun applyInternetQuality(stats: CallNetworkStats) {
        // Not forced, so a decision equal to the cached one is skipped.
        applyDecision(qualityController.decide(stats), force = false)
    }
    // Called with send stats; keyFramesEncoded = -1 skips the keyframe tracking. An uplink degrade
    // is applied first; if the controller returns none and audio-first is off, a starved boost may
    // apply instead. Both are forced.
    fun recoverIfSendStarved(sendKbps: Long, keyFramesEncoded: Long = -1L) {
        qualityController.decideUplinkDegrade(sendBandwidthKbps = sendKbps)?.let { uplinkDecision ->
            Logger.logi(
                "ZendanexProducerManager: uplink degrade via=${uplinkDecision.reason}" +
                    " send=${sendKbps}kbps tier=${uplinkDecision.tier}" +
                    " max=${uplinkDecision.maxKbps} fps=${uplinkDecision.maxFps}" +
                    " audioFirst=${uplinkDecision.audioFirst}"
            )
            applyDecision(uplinkDecision, force = true)
        } ?: run {
            if (!qualityController.isAudioFirstMode()) {
                qualityController.decideStarvedBoost(availableBandwidthKbps = sendKbps)?.let { decision ->
                    applyDecision(decision, force = true)
                }
            }
        }

        val now = System.currentTimeMillis()
        // Example: the first sample of 5 sets the baseline and starts the stall clock, a later 5
        // keeps the clock running, and a 6 stores the new count and stops the clock.
        if (keyFramesEncoded >= 0) {
            when {
                keyFramesEncoded > lastSeenKeyFramesEncoded -> {
                    lastSeenKeyFramesEncoded = keyFramesEncoded
                    keyFramesStalledSince = 0L
                }
                lastSeenKeyFramesEncoded < 0 -> {
                    // First stats sample — treat as baseline, not immediate stall.
                    lastSeenKeyFramesEncoded = keyFramesEncoded
                    keyFramesStalledSince = now
                }
                else -> {
                    // No KF rise from encoder.
                    if (keyFramesStalledSince == 0L) keyFramesStalledSince = now
                }
            }
        }
        // Audio-first mode skips stall recovery, though the tracking above has already been
        // updated.
        if (qualityController.isAudioFirstMode()) return
        val stalledForMs = if (keyFramesStalledSince > 0L) now - keyFramesStalledSince else 0L
        // The early window lasts while fewer than one stall recovery has run. The good-net check
        // is made only after that window, giving budgets of 4000, then 10000 on a good net or 8000
        // otherwise.
        val isEarlyWindow = postProduceStallRecoveries < EARLY_STALL_BUDGET
        val goodNet = !isEarlyWindow && qualityController.isGoodNetForInfrequentScale(sendKbps)
        val budget = when {
            isEarlyWindow -> KEYFRAME_STALL_EARLY_MS
            goodNet -> KEYFRAME_STALL_GOOD_NET_MS
            else -> KEYFRAME_STALL_MS
        }
        // Example: stalled since 10_000 and now 14_500 in the early window gives 4500 ms, which
        // reaches 4000, so recovery goes ahead.
        if (stalledForMs < budget) return

        val phase = when {
            isEarlyWindow -> "early"
            goodNet -> "good"
            else -> "thin"
        }

        // Restarts the stall clock so the next attempt waits a full budget. The counter is
        // unchanged, so the early window stays open.
        if (qualityController.shouldSuppressScaleRecovery(sendKbps)) {
            val audioFirst = qualityController.isAudioFirstMode()
            val labSummary = qualityController.labSummary()
            Logger.logi(
                "ZendanexProducerManager: scaleOnly suppressed thin send=${sendKbps}kbps" +
                    " stalled=${stalledForMs}ms tag=$phase audioFirst=$audioFirst $labSummary"
            )
            keyFramesStalledSince = now
            return
        }
        // Sets the counter to the budget, so later stalls use the good or thin timing. The forced
        // request here goes down the scale-only path with no fps pulse.
        if (isEarlyWindow && qualityController.shouldSuppressHealthyScaleRecovery(sendKbps)) {
            val labSummary = qualityController.labSummary()
            Logger.logi(
                "ZendanexProducerManager: healthy early → mild scaleOnly then graduate send=${sendKbps}kbps" +
                    " stalled=${stalledForMs}ms $labSummary"
            )
            keyFramesStalledSince = now
            postProduceStallRecoveries = EARLY_STALL_BUDGET
            requestRecoveryKeyframe(
                reason = "keyframe_stall_early_healthy_${stalledForMs}ms",
                sendKbps = sendKbps,
                force = true,
                allowFpsPulse = false
            )
            return
        }
        // Restarts the clock and counts the recovery before requesting it with the phase cooldown:
        // 3500 early, 9000 good, 7000 by default. The counter rises even when the cooldown then
        // blocks the request.
        keyFramesStalledSince = now
        postProduceStallRecoveries++
        requestRecoveryKeyframe(
            reason = "keyframe_stall_${phase}_${stalledForMs}ms",
            sendKbps = sendKbps,
            force = false,
            cooldownMs = when {
                isEarlyWindow -> RECOVERY_COOLDOWN_EARLY_MS
                goodNet -> RECOVERY_COOLDOWN_GOOD_NET_MS
                else -> null
            }
        )
    }

}
