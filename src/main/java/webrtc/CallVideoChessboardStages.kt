/*
 * Formats one log line per call-video stage from the caller's values plus fixed pass and fail
 * hints, and sends it to the shared registry logger at info level. Each method builds its message
 * first, then logs only when the logger's minimum level is at or below Info. The methods keep no
 * state and may be called in any order.
 */
package webrtc

import app.config.LogLevel2
import app.config.LogRegistry

/**
 * Logs the four call-video stage markers (IDR, degrade, frame gate, simulcast) at info level.
 */
object CallVideoChessboardStages {
  fun stage1Idr(via: String, detail: String = "") {
    // detail is trimmed, but the spaces around it stay, so an empty detail leaves a double space
    // in the line.
    val message =
      "STAGE1_IDR via=$via ${detail.trim()} passHint=prefer_fpsPulse_or_activePulse failHint=scaleOnly_fallback_spam"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
  }

  fun stage2Degrade(tier: String, width: Int, height: Int, fps: Int, maxKbps: Int, reason: String) {
    val message =
      "STAGE2_DEGRADE tier=$tier encode=${width}x$height@$fps max=${maxKbps}kbps reason=$reason " +
        "passHint=thin_uplink_must_drop_pixels"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
  }

  fun stage3Gate(event: String, detail: String = "") {
    val message = "STAGE3_GATE event=$event ${detail.trim()} passHint=no_dirty_paint hold_last_good"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
  }

  fun stage4Simulcast(status: String, detail: String = "") {
    val message = "STAGE4_SIMULCAST status=$status ${detail.trim()} passHint=wire_rid_matches_produce decoded_gt_0"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
  }
}
