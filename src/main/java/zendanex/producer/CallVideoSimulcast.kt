/*
 * Builds the q/h/f simulcast layers for a video sender from a device profile, turns them into
 * WebRTC encodings, and later retunes those same encodings whenever the quality controller issues
 * a new decision. The layer list from layersForProfile is meant to feed both buildEncodings at
 * setup and applyQualityTier afterwards, which matches each live encoding back to a layer through
 * mapRidToContract. Separately, it rewrites the produce RTP parameters JSON and checks the
 * router's RTP capabilities for VP8 and the mid/rid header extensions. The object keeps no mutable
 * state, and every path ends in a log line gated by level.
 */
package zendanex.producer

import json.MessageJson
import json.MessageJsonArray
import app.config.LogLevel2 as LogLevel
import app.logging.Log2 as Logging
import org.webrtc.RtpParameters
import webrtc.CallVideoChessboardStages
import webrtc.CallVideoDeviceProfile
import webrtc.CallVideoQualityController

/**
 * Simulcast sender setup: q / h / f layers, their caps per quality tier and
 * checks of the router's RTP capabilities.
 */
object CallVideoSimulcast {
    // Contract rids (after mapping WebRTC r0/r1/r2 → q/h/f).
    const val RID_Q = "q"
    const val RID_H = "h"
    const val RID_F = "f"

    // Reference caps. Layers are derived from the device profile but never exceed these.
    private const val DOC_F_MAX_KBPS = 1_200
    private const val DOC_H_MAX_KBPS = 500
    private const val DOC_Q_MAX_KBPS = 150
    private const val DOC_F_SCALE = 1.0
    /**
     * Scales are scaleResolutionDownBy divisors, so 2.0 halves each dimension (1280x720 becomes
     * 640x360) and 4.0 quarters it.
     */
    private const val DOC_H_SCALE = 2.0
    private const val DOC_Q_SCALE = 4.0
    /**
     * Below this width q and h keep scale 1.0, so all three layers share one resolution and differ
     * only in bitrate and frame rate.
     */
    private const val SPATIAL_MIN_WIDTH = 640

    /**
     * The verdict names only the first missing item, checked in the order VP8, mid, rid;
     * repairedRtpStreamId is reported but never changes the verdict.
     */
    data class FeasibilityReport(
        val vp8: Boolean,
        val mid: Boolean,
        val rtpStreamId: Boolean,
        val repairedRtpStreamId: Boolean,
        val vp8PayloadTypes: List<Int>,
        val verdict: Verdict,
    ) {
        enum class Verdict { LIKELY_OK, MISSING_RID, MISSING_MID, NO_VP8 }
    }

    /**
     * Bitrates are in kbps; scale is a resolution divisor.
     */
    data class Layer(
        val rid: String,
        val scale: Double,
        val maxKbps: Int,
        val minKbps: Int,
        val maxFps: Int,
        val active: Boolean = true,
    )

    /**
     * Layer caps scaled to the profile ceiling and capped by the reference caps.
     * Min bitrates never drop below 60 kbps.
     */
    fun layersForProfile(profile: CallVideoDeviceProfile.Profile): List<Layer> {
        /**
         * Worked example: width 1280, maxKbps 1500, minKbps 40 gives fMax 1200, hMax 500, qMax 80,
         * then qMin 60, hMin 60, fMin 60.
         */
        val spatialHigh = profile.width >= SPATIAL_MIN_WIDTH
        val qScale = if (spatialHigh) DOC_Q_SCALE else 1.0
        val hScale = if (spatialHigh) DOC_H_SCALE else 1.0

        val fMax = minOf(profile.maxKbps, DOC_F_MAX_KBPS)
        /**
         * Integer division truncates, so maxKbps 1000 gives 666 before the f and 500 caps apply.
         */
        val hMax = minOf(profile.maxKbps * 2 / 3, fMax, DOC_H_MAX_KBPS)
        /**
         * q starts from the larger of 80 and the profile minimum, then may not exceed h's cap or
         * 150.
         */
        val qMax = minOf(maxOf(80, profile.minKbps), hMax, DOC_Q_MAX_KBPS)

        /**
         * Each minimum is floored by the one below it, so min bitrates never decrease from q to h
         * to f.
         */
        val qMin = maxOf(60, minOf(profile.minKbps, qMax))
        val hMin = maxOf(qMin, minOf(profile.minKbps, hMax))
        val fMin = maxOf(hMin, minOf(profile.minKbps, fMax))

        return listOf(
            Layer(RID_Q, scale = qScale, maxKbps = qMax, minKbps = qMin, maxFps = minOf(12, profile.fps)),
            Layer(RID_H, scale = hScale, maxKbps = hMax, minKbps = hMin, maxFps = profile.fps),
            Layer(RID_F, scale = DOC_F_SCALE, maxKbps = fMax, minKbps = fMin, maxFps = profile.fps),
        )
    }

    /**
     * Encodings come out in the same order as the layers, with kbps turned into bps, and every
     * layer gets the same bitrate priority.
     */
    fun buildEncodings(layers: List<Layer>, bitratePriority: Double): List<org.webrtc.RtpParameters.Encoding> = layers.map { layer ->
        org.webrtc.RtpParameters.Encoding(layer.rid, layer.active, layer.scale).apply {
            maxBitrateBps = layer.maxKbps * 1_000
            minBitrateBps = layer.minKbps * 1_000
            maxFramerate = layer.maxFps
            this.bitratePriority = bitratePriority
        }
    }

    /**
     * Per-layer on/off and caps for the current quality tier.
     */
    fun applyQualityTier(
        params: org.webrtc.RtpParameters,
        decision: CallVideoQualityController.Decision,
        layers: List<Layer>,
        bitratePriority: Double,
        preference: org.webrtc.RtpParameters.DegradationPreference,
    ) {
        // The degradation preference is set even when no encoding matches a layer.
        params.degradationPreference = preference

        // Active layer budget from quality tier (fair→no f, poor→no f+h).
        val allowF = decision.tier < CallVideoQualityController.Tier.FAIR
        val allowH = decision.tier < CallVideoQualityController.Tier.POOR

        params.encodings?.forEachIndexed { index, encoding ->
            // Match by the rid WebRTC assigned, normalized back to the contract rid;
            // fall back to the raw rid, then to the list index.
            val rawRid = encoding.rid
            // Inside this loop the encodings list is non-null, so this is the live encoding count.
            val numLayers = params.encodings?.size ?: layers.size
            val mappedRid = mapRidToContract(rawRid, index, numLayers)
            // Example: encodings r0, r1, r2 map to q, h, f; an unrecognized rid at index 2 of 3
            // still resolves to f by position.
            val layer =
                layers.find { it.rid == mappedRid }
                    ?: layers.find { it.rid == encoding.rid }
                    ?: layers.getOrNull(index)
            // An unmatched encoding keeps whatever active flag and caps it already had.
            if (layer == null) {
                logNet(
                    LogLevel.Warn,
                    "CallVideoSimulcast: no layer for encoding index=$index rid=${encoding.rid} — leaving active",
                )
                return@forEachIndexed
            }
            // A layer whose rid is none of q, h or f falls through with no changes.
            when (layer.rid) {
                RID_F -> {
                    encoding.active = layer.active && allowF
                    // Caps are applied only to layers that stay on, so a switched-off layer keeps
                    // its previous caps.
                    if (encoding.active) applyLayerCaps(encoding, layer, decision, bitratePriority)
                }
                RID_H -> {
                    encoding.active = layer.active && allowH
                    if (encoding.active) applyLayerCaps(encoding, layer, decision, bitratePriority)
                }
                RID_Q -> {
                    // q stays on; on POOR it takes the decision's cap, never below 80 kbps.
                    encoding.active = layer.active
                    encoding.scaleResolutionDownBy = layer.scale
                    // On POOR the decision cap is used as is, even above the layer cap; otherwise
                    // the lower of the two is taken. In both cases it is floored at 80: a decision
                    // of 60 kbps yields 80.
                    val qCapKbps =
                        (if (!allowH) decision.maxKbps else minOf(layer.maxKbps, decision.maxKbps)).coerceAtLeast(80)
                    encoding.maxBitrateBps = qCapKbps * 1_000
                    encoding.minBitrateBps = minOf(layer.minKbps, decision.minKbps) * 1_000
                    encoding.maxFramerate = minOf(layer.maxFps, decision.maxFps)
                    encoding.bitratePriority = bitratePriority
                }
            }
        }
    }

    /** Map WebRTC-assigned rid (r0/r1/r2 or q/h/f) to contract q/h/f. */
    fun mapRidToContract(rawRid: String?, index: Int, encodingCount: Int): String? {
        // Lowercasing lets "R0" or "Q" match as well.
        val lower = rawRid?.lowercase()
        when (lower) {
            "q", "r0" -> return RID_Q
            "h" -> return RID_H
            "r1" -> {
                // r1 is h in a full triplet, otherwise the top layer.
                if (encodingCount >= 3) return RID_H
                return RID_F
            }
            "f", "r2" -> return RID_F
        }
        // Unknown rid → positional map (0=q,1=h,2=f).
        return when {
            // With one encoding, or an index past the end, this gives null, and applyQualityTier
            // then falls back to the raw rid and then the index.
            encodingCount >= 3 -> listOf(RID_Q, RID_H, RID_F).getOrNull(index)
            encodingCount == 2 -> listOf(RID_Q, RID_H).getOrNull(index)
            else -> null
        }
    }

    /**
     * Each cap is the lower of the layer's value and the decision's value, and the scale is reset
     * from the layer every time.
     */
    private fun applyLayerCaps(
        encoding: org.webrtc.RtpParameters.Encoding,
        layer: Layer,
        decision: CallVideoQualityController.Decision,
        bitratePriority: Double,
    ) {
        encoding.scaleResolutionDownBy = layer.scale
        encoding.maxBitrateBps = minOf(layer.maxKbps, decision.maxKbps) * 1_000
        encoding.minBitrateBps = minOf(layer.minKbps, decision.minKbps) * 1_000
        encoding.maxFramerate = minOf(layer.maxFps, decision.maxFps)
        encoding.bitratePriority = bitratePriority
    }

    /**
     * Before `produce`: with two or more encodings, strips `scalabilityMode` from
     * each of them. Otherwise, or when parsing fails, the input is returned unchanged.
     */
    fun normalizeProduceRtpParameters(rtpParameters: String): String {
        return try {
            val root = MessageJson(rtpParameters)
            val encodings = root.optArray("encodings") ?: return rtpParameters
            // Zero or one encoding means no simulcast, so the string is returned untouched.
            if (encodings.length <= 1) return rtpParameters
            val beforeSummary = summarizeEncodings(rtpParameters)
            for (i in 0 until encodings.length) {
                // Removes the key from each encoding object; root is serialized afterwards, so
                // every encoding in the output lacks scalabilityMode.
                encodings.optObject(i)?.remove("scalabilityMode")
            }
            val out = root.toString()
            val afterSummary = summarizeEncodings(out)
            // The rewrite is logged only when the two summaries differ.
            if (beforeSummary != afterSummary) {
                logNet(LogLevel.Info, "CallSimulcast: normalizeProduceRtp before=$beforeSummary after=$afterSummary")
            }
            // This stage marker is emitted on every successful multi-encoding rewrite, whether or
            // not anything was logged.
            CallVideoChessboardStages.stage4Simulcast(
                "produce_normalized",
                "rid_kept_wire_aligned after=$afterSummary",
            )
            out
        } catch (e: Exception) {
            logNet(LogLevel.Warn, "CallVideoSimulcast: normalizeProduceRtp failed - ${e.message}")
            rtpParameters
        }
    }

    /** Compact encoding dump for logs (rid/active/scale/maxKbps). */
    private fun summarizeEncodings(rtpParametersJson: String?): String {
        // A null or blank input reads "encodings=unknown", and a missing array reads
        // "encodings=0".
        if (rtpParametersJson.isNullOrBlank()) return "encodings=unknown"
        return try {
            val encodings = MessageJson(rtpParametersJson).optArray("encodings")
                ?: return "encodings=0"
            val parts = mutableListOf<String>()
            for (i in 0 until encodings.length) {
                val enc = encodings.optObject(i) ?: continue
                val rid = enc.optString("rid", "?")
                // If the active field cannot be read, the encoding is shown as active.
                val active = try {
                    enc.optBoolean("active")
                } catch (_: Exception) {
                    true
                }
                val scale = enc.optDoubleValue("scaleResolutionDownBy", 1.0)
                // maxBitrate is in bps and shown in kbps by integer division, so 1_250_000 prints
                // as 1250.
                val maxBps = enc.optInt(0, "maxBitrate")
                parts.add("rid=$rid active=$active scale=$scale maxKbps=${maxBps / 1_000}")
            }
            parts.joinToString(prefix = "count=${encodings.length} [", postfix = "]")
        } catch (_: Exception) {
            "encodings=parse_error"
        }
    }

    /**
     * URIs match without regard to case, and entries that are not objects are skipped.
     */
    private fun hasHeaderExtension(headerExtensions: MessageJsonArray, uri: String): Boolean {
        for (i in 0 until headerExtensions.length) {
            val item = headerExtensions.optObject(i) ?: continue
            if (item.optString("uri", "").equals(uri, ignoreCase = true)) return true
        }
        return false
    }

    fun parseFeasibility(routerRtpCapabilities: String): FeasibilityReport {
        return try {
            val root = MessageJson(routerRtpCapabilities)
            // A missing codecs or headerExtensions array counts as empty, which leads to NO_VP8 or
            // a missing-extension verdict instead of an exception.
            val codecs = root.optArray("codecs") ?: MessageJsonArray()
            val headerExtensions = root.optArray("headerExtensions") ?: MessageJsonArray()
            val vp8Pts = mutableListOf<Int>()
            var vp8 = false
            for (i in 0 until codecs.length) {
                val codec = codecs.optObject(i) ?: continue
                if (codec.optString("mimeType", "").equals("video/VP8", ignoreCase = true)) {
                    // One payload type is recorded per VP8 entry, in router order, so duplicates
                    // are kept.
                    vp8Pts.add(codec.optInt(0, "preferredPayloadType"))
                    vp8 = true
                }
            }
            val mid = hasHeaderExtension(headerExtensions, "urn:ietf:params:rtp-hdrext:sdes:mid")
            val rid = hasHeaderExtension(headerExtensions, "urn:ietf:params:rtp-hdrext:sdes:rtp-stream-id")
            val rrid = hasHeaderExtension(
                headerExtensions,
                "urn:ietf:params:rtp-hdrext:sdes:repaired-rtp-stream-id",
            )
            // Checks run in priority order, so a router without VP8 reports NO_VP8 even when both
            // extensions are missing.
            val verdict =
                when {
                    !vp8 -> FeasibilityReport.Verdict.NO_VP8
                    !mid -> FeasibilityReport.Verdict.MISSING_MID
                    !rid -> FeasibilityReport.Verdict.MISSING_RID
                    else -> FeasibilityReport.Verdict.LIKELY_OK
                }
            FeasibilityReport(vp8, mid, rid, rrid, vp8Pts, verdict)
        } catch (e: Exception) {
            logNet(LogLevel.Warn, "CallVideoSimulcast: feasibility parse failed - ${e.message}")
            FeasibilityReport(
                vp8 = false,
                mid = false,
                rtpStreamId = false,
                repairedRtpStreamId = false,
                vp8PayloadTypes = emptyList(),
                verdict = FeasibilityReport.Verdict.NO_VP8,
            )
        }
    }

    fun logRouterFeasibility(routerRtpCapabilities: String, trace: String?) {
        val report = parseFeasibility(routerRtpCapabilities)
        // A null or blank trace is logged as "unknown".
        val traceId = trace?.takeIf { it.isNotBlank() } ?: "unknown"
        logNet(
            LogLevel.Info,
            "CallSimulcastFeasibility[trace=$traceId]: vp8=${report.vp8} mid=${report.mid} " +
                "rtpStreamId=${report.rtpStreamId} repairedRtpStreamId=${report.repairedRtpStreamId} " +
                "vp8Pt=${report.vp8PayloadTypes} verdict=${report.verdict}",
        )
    }

    /** Logs the encodings of the produced RTP parameters. */
    fun logProducedEncodings(rtpParametersJson: String?, trace: String?) {
        val traceId = trace?.takeIf { it.isNotBlank() } ?: "unknown"
        logNet(LogLevel.Info, "CallSimulcast[trace=$traceId]: produced ${summarizeEncodings(rtpParametersJson)}")
    }

    fun logSenderEncodings(params: org.webrtc.RtpParameters, context: String, trace: String? = null) {
        val traceId = trace?.takeIf { it.isNotBlank() } ?: "unknown"
        val encodings = params.encodings
        // A null or empty encoding list is logged at Warn level as a count of zero.
        if (encodings.isNullOrEmpty()) {
            logNet(LogLevel.Warn, "CallSimulcast[trace=$traceId]: sender $context encodings=0")
            return
        }
        // A missing scale is shown as 1.0 and a missing max bitrate as 0 kbps.
        val summary = encodings.mapIndexed { index, enc ->
            val rid = enc.rid ?: "?"
            "i=$index rid=$rid active=${enc.active} scale=${enc.scaleResolutionDownBy ?: 1.0} maxKbps=${(enc.maxBitrateBps ?: 0) / 1_000}"
        }.joinToString(prefix = "count=${encodings.size} [", postfix = "]")
        logNet(LogLevel.Info, "CallSimulcast[trace=$traceId]: sender $context $summary")
    }

    private fun logNet(level: LogLevel, message: String) {
        val logger = Logging.logger
        // A message is written only if its level is at or above the configured minimum, judged by
        // LogLevel's ordering.
        if (logger.config.minLevel <= level) {
            logger.log(level, message)
        }
    }
}
