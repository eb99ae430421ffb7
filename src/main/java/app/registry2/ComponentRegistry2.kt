/*
 * Builds cache keys by asking each keyer in list order and returning the first non-null key. A
 * kind-0 keyer keys Url data and, for the memory cache, adds a suffix for request options that
 * differ from their defaults. Every other kind keys ParsedUri data. Android.resource URIs that end
 * in a numeric id are rebuilt with the resource entry name and the night-mode bits.
 */
package app.registry2

import keying.CacheKeyer
import keying.KeyMode
import app.imageloader.BitmapConfig
import app.image.request.RequestOptions
import app.image.request.Scale
import android.content.res.Configuration
import androidx.compose.ui.geometry.Size
import app.core.AppUtils
import codec.PathCodec
import io.ktor.http.Url
import percentencoding.CodecDefaults
import app.uri.ParsedUri

data class ComponentRegistry2(
  val mappers: ArrayList<*>,
  val keyers: ArrayList<CacheKeyer>,
  val fetcherFactories: ArrayList<*>,
  val decoderFactories: ArrayList<*>,
) {
  /**
   * Returns null when keyers is empty or no keyer accepts the data; mode changes only the Url
   * keys.
   */
  fun keyFor(data: Any, options: RequestOptions, mode: KeyMode): String? {
    for (i in keyers.indices) {
      // Each keyer kind builds its own key, or yields null when it does not handle the data
      val keyer = when (keyers[i].kind) {
        0 -> {
          if (data !is Url) {
            null
          } else {
            val suffix = when (mode) {
              KeyMode.Memory -> {
                val builder = StringBuilder()
                val bitmapConfig = options.bitmapConfig
                // Suffix parts are appended in a fixed order, so equal options always give equal
                // keys; for example, a non-FILL scale with animation off and everything else
                // default gives "-scale=fit-noPlay".
                if (bitmapConfig !== BitmapConfig.Default) {
                  builder.append("-imageConfig=$bitmapConfig")
                }
                if (options.scale != Scale.FILL) {
                  builder.append("-scale=fit")
                }
                if (!options.playAnimation) {
                  builder.append("-noPlay")
                }
                val maxImageSize = options.maxImageSize
                if (maxImageSize != 4096) {
                  builder.append("-maxSize$maxImageSize")
                }
                val size = options.size
                if (size != Size.Unspecified) {
                  builder.append("-size=$size")
                }
                builder.toString()
              }
              // Disk keys ignore request options, so every option variant of one URL shares a
              // single disk entry.
              KeyMode.Disk -> ""
            }
            "$data$suffix"
          }
        }
        else -> {
          if (data !is ParsedUri) {
            null
          } else if (data.scheme != "android.resource") {
            data.toString()
          } else {
            // If the last path segment is not an integer, or there are no segments, the key is
            // just the URI's string form.
            val resId = data.pathSegments.lastOrNull()?.toIntOrNull()
            if (resId == null) {
              data.toString()
            } else {
              val context = AppUtils.getContext(options)
              // Android throws Resources.NotFoundException for an id it cannot resolve, and that
              // exception propagates out of keyFor.
              val resourceEntryName = context.resources.getResourceEntryName(resId)
              val uriBuilder = data.newBuilder()
              // Replace the numeric resource path with the resource entry name
              val encoded = CodecDefaults.NOT_CACHED
              val path = if (encoded == null) {
                PathCodec.NULL
              } else if (encoded.isEmpty()) {
                PathCodec.EMPTY
              } else {
                PathCodec(encoded, resourceEntryName)
              }
              uriBuilder.opaquePart = null
              uriBuilder.path = path
              val resourceUri = uriBuilder.build()
              // Masking uiMode keeps only the night bits, so the same resource gets separate keys
              // in light and dark mode.
              val configuration = context.resources.configuration
              "$resourceUri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
            }
          }
        }
      }
      if (keyer != null) return keyer
    }
    return null
  }

  /**
   * Prints all four lists under the label ComponentRegistry.
   */
  override fun toString(): String =
    "ComponentRegistry(mappers=$mappers, keyers=$keyers, fetcherFactories=$fetcherFactories, decoderFactories=$decoderFactories)"
}
