/*
 * Chooses a video encoder per codec and logs each choice at info level. VP8 and VP9 always use the
 * software factory; other codecs try hardware and then software. The advertised list merges both
 * factories' codecs through CallVideoCodecs and is logged once per tag.
 */
package webrtc

import app.config.LogLevel2
import app.config.LogRegistry
import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory

class CallVideoEncoderFactory(eglContext: EglBase.Context?) : VideoEncoderFactory {
  /**
   * The two false flags turn off the library's Intel VP8 hardware encoder and H.264 High profile.
   */
  private val hardware = HardwareVideoEncoderFactory(eglContext, false, false)
  private val software = SoftwareVideoEncoderFactory()

  override fun createEncoder(info: VideoCodecInfo): VideoEncoder? {
    val name = info.name
    // Exact, case-insensitive name match, unlike the decoder's substring test.
    val isVpx = name.equals("VP8", ignoreCase = true) || name.equals("VP9", ignoreCase = true)
    if (isVpx) {
      val encoder = software.createEncoder(info)
      val message = "$TAG: $name → software"
      val logger = LogRegistry.logger
      if (logger.config.minLevel <= LogLevel2.Info) {
        logger.log(LogLevel2.Info, message)
      }
      return encoder
    }

    val encoder = hardware.createEncoder(info) ?: software.createEncoder(info)
    val profile = info.params["profile-level-id"]
    // hardware/fallback does not say which factory succeeded; none means null is returned.
    val path = if (encoder != null) "hardware/fallback" else "none"
    val message = "$TAG: $name($profile) → $path"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
    return encoder
  }

  override fun getSupportedCodecs(): Array<VideoCodecInfo> =
    CallVideoCodecs.merge(
      hardware.supportedCodecs,
      software.supportedCodecs,
    ).also {
      CallVideoCodecs.logOnce(TAG, it)
    }

  private companion object {
    private const val TAG = "CallVideoEncoderFactory"
  }
}
