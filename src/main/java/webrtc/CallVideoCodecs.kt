/*
 * Merges codec lists from several factories into one deduplicated, preference-ranked array, and
 * logs a codec summary at most once per tag.
 */
package webrtc

import app.config.LogLevel2
import app.config.LogRegistry
import java.util.concurrent.ConcurrentHashMap
import org.webrtc.VideoCodecInfo

object CallVideoCodecs {
  /**
   * Thread-safe set of tags already logged; add returns false on a repeat, which makes logOnce a
   * no-op for that tag.
   */
  private val logged = ConcurrentHashMap.newKeySet<String>()

  // Keeps the first codec per name/profile pair, then puts H.264 baseline first, other H.264, VP8, VP9, rest.
  fun merge(vararg lists: Array<VideoCodecInfo>): Array<VideoCodecInfo> =
    lists.flatMap { it.asList() }
      .distinctBy { codec ->
        "${codec.name.uppercase()}|${codec.params["profile-level-id"].orEmpty()}"
      }
      .sortedBy { codec ->
        val name = codec.name.uppercase()
        val profile = codec.params["profile-level-id"].orEmpty()
        // sortedBy is stable, so codecs of equal rank keep their merged order, with earlier lists
        // first.
        when {
          name == "H264" && profile.startsWith("42") -> 0
          name == "H264" -> 1
          name == "VP8" -> 2
          name == "VP9" -> 3
          else -> 4
        }
      }
      .toTypedArray()

  fun logOnce(tag: String, codecs: Array<VideoCodecInfo>) {
    if (!logged.add(tag)) return
    val message =
      "$tag: supported=[${codecs.joinToString { codec ->
        val profile = codec.params["profile-level-id"].orEmpty()
        if (profile.isBlank()) codec.name else "${codec.name}($profile)"
      }}]"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
  }
}
