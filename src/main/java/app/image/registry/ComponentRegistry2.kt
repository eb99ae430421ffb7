/*
 * Holds four lists of image components and derives a string key for request data from the keyers
 * list. computeKey walks keyers in order. Each entry's type picks a branch that either skips data
 * it does not accept or builds a key, and the first key built is returned. Type 0 keys Url data,
 * optionally with request options appended. Other types key Locator data and rebuild
 * android.resource locators that end in a numeric id.
 */
package app.image.registry

import android.content.res.Configuration
import androidx.compose.ui.geometry.Size
import app.compare.BitmapConfig
import app.image.key.KeyEntry
import app.image.key.KeyMode
import app.image.request.ImageOptions
import app.image.request.ImageScale
import app.image.util.context
import app.misc.CacheMarker
import app.misc.Locator
import app.profile.resources.ActionRequest
import io.ktor.http.Url

internal data class ComponentRegistry2(
    val mappers: ArrayList<Any>,
    val keyers: ArrayList<KeyEntry>,
    val fetcherFactories: ArrayList<Any>,
    val decoderFactories: ArrayList<Any>,
) {

    /**
     * Returns null only when no keyer accepts the data. return@forEach moves on to the next entry
     * rather than leaving the method.
     */
    fun computeKey(data: Any, options: ImageOptions, kind: KeyMode): String? {
        keyers.forEach { entry ->
            val result = when (entry.type) {
                0 -> {
                    data as? Url ?: return@forEach
                    buildString {
                        // With kind ordinal 0, each option that differs from its default adds a
                        // suffix. For a url u with a non-FILL scale, playAnimate false and
                        // maxImageSize 2048, the key is u-scale=fit-noPlay-maxSize2048. Ordinal 1
                        // keys on the url alone.
                        when (kind.ordinal) {
                            0 -> {
                                append(data)
                                if (options.bitmapConfig != BitmapConfig.DEFAULT) {
                                    append("-imageConfig=" + options.bitmapConfig)
                                }
                                if (options.scale != ImageScale.FILL) append("-scale=fit")
                                if (!options.playAnimate) append("-noPlay")
                                if (options.maxImageSize != 4096) append("-maxSize" + options.maxImageSize)
                                if (options.size != Size.Unspecified) append("-size=${options.size}")
                            }

                            1 -> {
                                append(data)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                else -> {
                    if (data !is Locator) return@forEach
                    if (data.getScheme() != "android.resource") {
                        data.toString()
                    } else {
                        // If the last path segment is missing or is not an integer, the plain
                        // locator string is the key.
                        val resId = data.getPathSegments().lastOrNull()?.toIntOrNull()
                        if (resId == null) {
                            data.toString()
                        } else {
                            val context = options.context()
                            // getResourceEntryName throws Resources.NotFoundException when no
                            // resource has this id.
                            val name = context.resources.getResourceEntryName(resId)
                            val builder = data.toBuilder()
                            val marker: String? = CacheMarker.NOT_CACHED
                            val path = if (marker == null) ActionRequest.NULL
                            else if (marker.isEmpty()) ActionRequest.EMPTY
                            else ActionRequest(marker, name)
                            builder.opaquePart = null
                            builder.path = path
                            val uri = builder.build()
                            // Only the night-mode bits of uiMode are appended, so one resource
                            // gets separate keys in light and dark mode.
                            val uiMode = context.resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK
                            "$uri-$uiMode"
                        }
                    }
                }
            }
            if (result != null) return result
        }
        return null
    }

    override fun toString(): String {
        return "ComponentRegistry(mappers=" + mappers + ", keyers=" + keyers + ", fetcherFactories=" +
                fetcherFactories + ", decoderFactories=" + decoderFactories + ")"
    }
}
