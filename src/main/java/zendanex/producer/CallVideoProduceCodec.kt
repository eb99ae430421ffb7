/*
 * Rewrites RTP capability JSON for senders whose profile is H.264 hardware, and passes every other
 * send codec through unchanged. routerRtpCapabilitiesForSend works in two passes: it first
 * collects H.264 payload types, then groups the entries so that RTX entries follow the H.264 codec
 * they repair. videoProduceCodecJson picks one H.264 codec entry, and rtpCodecMime reports the
 * first codec's MIME type. On any exception each function returns its input or a neutral value,
 * and every log line is gated on the configured minimum level.
 */
package zendanex.producer

import json.MessageJsonArray
import json.MessageJson
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import webrtc.CallVideoDeviceProfile

/** Reads [key] as an Int from a number or a numeric string; [default] when missing or not a number. */
private fun MessageJson?.jsonInt(key: String, default: Int = -1): Int {
    // A key that is present but holds null also yields default, because the else branch gets null.
    // A Double such as 1.9 is truncated to 1.
    if (this == null || !map.containsKey(key)) return default
    return when (val value = opt(key)) {
        is Int -> value
        is Number -> value.toInt()
        else -> value?.toString()?.toIntOrNull() ?: default
    }
}

/**
 * For H.264 hardware senders, reorders the router [codecs]: audio first, then H.264 together with the RTX
 * entries that point at an H.264 payload type, then the rest.
 */
fun routerRtpCapabilitiesForSend(routerRtpCapabilities: String, sendCodec: CallVideoDeviceProfile.SendCodec): String {
    if (sendCodec != CallVideoDeviceProfile.SendCodec.H264_HARDWARE) return routerRtpCapabilities
    return try {
        val capabilities = MessageJson(routerRtpCapabilities)
        val codecs = capabilities.optArray("codecs") ?: return routerRtpCapabilities
        val h264Pts = mutableSetOf<Int>()
        var i = 0
        while (i < codecs.length) {
            // The index has to be advanced before continue, or a non-object entry would make the
            // while loop spin forever.
            val codec = codecs.optObject(i) ?: run { i++; continue }
            val mime = codec.optString("mimeType", "")
            // These payload types let the second pass match RTX entries by their apt parameter.
            if (mime.equals("video/H264", ignoreCase = true)) h264Pts.add(codec.optInt(0, "preferredPayloadType"))
            i++
        }
        // Without any H.264 entry the original string is returned as is, so the order is never
        // touched.
        if (h264Pts.isEmpty()) {
            // Logged only when the configured minimum level allows it.
            val logger = Log2.logger
            val level = LogLevel2.Warn
            if ((logger.config as LogConfig).minLevel <= level) {
                logger.log(level, "CallVideoProduceCodec: router has no H264, keeping VP8 first")
            }
            return routerRtpCapabilities
        }
        val audio = MessageJsonArray()
        val h264 = MessageJsonArray()
        val other = MessageJsonArray()
        i = 0
        while (i < codecs.length) {
            // Entries that are not objects are skipped here and never reach ordered, so they drop
            // out of the rewritten list.
            val codec = codecs.optObject(i) ?: run { i++; continue }
            val mime = codec.optString("mimeType", "")
            when {
                // The kind check comes before the MIME checks, so an audio entry is always grouped
                // as audio.
                codec.optString("kind", "") == "audio" -> audio.add(codec)
                mime.equals("video/H264", ignoreCase = true) -> h264.add(codec)
                mime.equals("video/rtx", ignoreCase = true) -> {
                    // A missing apt reads as -1. For example, with H.264 at 102, an RTX entry with
                    // apt 102 joins the H.264 group, while one with apt 96 goes to other.
                    val apt = codec.optObject("parameters").jsonInt("apt")
                    if (apt in h264Pts) h264.add(codec) else other.add(codec)
                }
                else -> other.add(codec)
            }
            i++
        }
        val ordered = MessageJsonArray()
        // Entries keep their original relative order within each group.
        for (chunk in listOf(audio, h264, other)) {
            var j = 0
            while (j < chunk.length) {
                ordered.add(chunk.get(j))
                j++
            }
        }
        // The reordered list replaces the old codecs array in place before the object is
        // serialized.
        capabilities.put(ordered, "codecs")
        val logger = Log2.logger
        val level = LogLevel2.Info
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, "CallVideoProduceCodec: router video codecs H264-first for this sender")
        }
        capabilities.toString()
    } catch (e: Exception) {
        val message = "CallVideoProduceCodec: reorder failed - ${e.message}"
        val logger = Log2.logger
        val level = LogLevel2.Warn
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
        // Any parse or access failure leaves the caller with the untouched capabilities string.
        routerRtpCapabilities
    }
}

/** MIME type of the first codec in [rtpCapabilitiesJson], or `"unknown"`. */
fun rtpCodecMime(rtpCapabilitiesJson: String?): String {
    if (rtpCapabilitiesJson.isNullOrBlank()) return "unknown"
    return try {
        // An empty codecs array, a non-object first entry, or a missing or blank mimeType all end
        // as "unknown".
        MessageJson(rtpCapabilitiesJson).optArray("codecs")?.optObject(0)?.optString("mimeType", "")
            ?.takeIf { it.isNotBlank() } ?: "unknown"
    } catch (_: Exception) {
        "unknown"
    }
}

/**
 * For H.264 hardware senders, picks the H.264 codec from [rtpCapabilities], preferring packetization-mode 1
 * and otherwise the first H.264 entry. Returns null when no H.264 codec is found, so VP8 is used.
 */
fun videoProduceCodecJson(rtpCapabilities: String?, sendCodec: CallVideoDeviceProfile.SendCodec): String? {
    // Null tells the caller that no explicit codec was chosen for non-H.264 senders.
    if (sendCodec != CallVideoDeviceProfile.SendCodec.H264_HARDWARE) return null
    if (rtpCapabilities.isNullOrBlank()) {
        val logger = Log2.logger
        val level = LogLevel2.Warn
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, "CallVideoProduceCodec: no rtpCapabilities, falling back to VP8")
        }
        return null
    }
    return try {
        val capabilities = MessageJson(rtpCapabilities)
        val codecs = capabilities.optArray("codecs") ?: run {
            val logger = Log2.logger
            val level = LogLevel2.Warn
            if ((logger.config as LogConfig).minLevel <= level) {
                logger.log(level, "CallVideoProduceCodec: rtpCapabilities has no codecs")
            }
            // This return leaves videoProduceCodecJson itself, because run is inline.
            return null
        }
        var h264Fallback: MessageJson? = null
        for (i in 0 until codecs.length) {
            val codec = codecs.optObject(i) ?: continue
            if (!codec.optString("mimeType", "").equals("video/H264", ignoreCase = true)) continue
            val params = codec.optObject("parameters")
            // A missing parameters object or key counts as mode 1. For example, [H264 mode 0, H264
            // mode 1] returns the second entry, and [mode 0, mode 0] returns the first.
            val packetizationMode = params.jsonInt("packetization-mode", 1)
            if (packetizationMode == 1) return codec.toString()
            if (h264Fallback == null) h264Fallback = codec
        }
        (h264Fallback?.toString()).also {
            if (it == null) {
                val logger = Log2.logger
                val level = LogLevel2.Warn
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, "CallVideoProduceCodec: device caps have no H264, falling back to VP8")
                }
            }
        }
    } catch (e: Exception) {
        val message = "CallVideoProduceCodec: parse failed - ${e.message}"
        val logger = Log2.logger
        val level = LogLevel2.Warn
        if ((logger.config as LogConfig).minLevel <= level) {
            logger.log(level, message)
        }
        null
    }
}
