/*
 * Chooses a video decoder per codec and logs each choice at info level. VP8 and VP9 always go to
 * the software factory; every other codec tries hardware and then software. The advertised codec
 * list is both factories' lists merged and ranked by CallVideoCodecs, and that summary is logged
 * once.
 */
package webrtc

import app.config.LogLevel2
import app.config.LogRegistry
import org.webrtc.EglBase
import org.webrtc.HardwareVideoDecoderFactory
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoDecoder
import org.webrtc.VideoDecoderFactory

class CallVideoDecoderFactory(eglContext: EglBase.Context?) : VideoDecoderFactory {
  private val hardware = HardwareVideoDecoderFactory(eglContext)
  private val software = SoftwareVideoDecoderFactory()

  override fun createDecoder(info: VideoCodecInfo): VideoDecoder? {
    val name = info.name
    // Substring match, so any name that contains VP8 or VP9 counts, regardless of case.
    val isVpx = name.contains("VP8", ignoreCase = true) || name.contains("VP9", ignoreCase = true)
    if (isVpx) {
      val decoder = software.createDecoder(info)
      val message = "$TAG: name=$name → VPx software"
      val logger = LogRegistry.logger
      if (logger.config.minLevel <= LogLevel2.Info) {
        logger.log(LogLevel2.Info, message)
      }
      return decoder
    }

    val decoder = hardware.createDecoder(info) ?: software.createDecoder(info)
    val profile = info.params["profile-level-id"]
    // The label does not say whether hardware or software supplied the decoder; none means both
    // returned null, and null is returned.
    val path = if (decoder != null) "hardware/fallback" else "none"
    val message = "$TAG: name=$name($profile) → $path"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
    return decoder
  }

  override fun getSupportedCodecs(): Array<VideoCodecInfo> =
    CallVideoCodecs.merge(
      hardware.supportedCodecs,
      software.supportedCodecs,
    ).also {
      CallVideoCodecs.logOnce(TAG, it)
    }

  private companion object {
    private const val TAG = "CallVideoDecoderFactory"
  }
}
