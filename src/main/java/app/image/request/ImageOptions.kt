/*
 * Holds the settings for one image request as a data class. Its hashCode and toString are written
 * by hand so that three fixed settings appear in both as constants. Equals stays the generated one
 * over the ten constructor fields.
 */
package app.image.request

import androidx.compose.ui.geometry.Size
import app.compare.BitmapConfig
import cache.CachePolicy2

/**
 * The configuration for the image request.
 */
data class ImageOptions(
    val retryIfDiskDecodeError: Boolean,
    val bitmapConfig: BitmapConfig,
    val size: Size,
    val scale: ImageScale,
    val memoryCachePolicy: CachePolicy2,
    val diskCachePolicy: CachePolicy2,
    val playAnimate: Boolean,
    val repeatCount: Int,
    val maxImageSize: Int,
    val extra: Map<*, *>
) {
    // allowInexactSize, premultipliedAlpha and isBitmap are fixed to false, true and false.
    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 before adding, so field order changes the
        // result. Equal instances still hash alike because the constants are the same for every
        // instance.
        var result = false.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + retryIfDiskDecodeError.hashCode()
        result = result * 31 + bitmapConfig.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + scale.hashCode()
        result = result * 31 + memoryCachePolicy.hashCode()
        result = result * 31 + diskCachePolicy.hashCode()
        result = result * 31 + playAnimate.hashCode()
        result = result * 31 + false.hashCode()
        // Int terms are added directly, and the arithmetic wraps silently on overflow, which does
        // not matter for a hash.
        result = result * 31 + repeatCount
        result = result * 31 + maxImageSize
        result = result * 31 + extra.hashCode()
        return result
    }

    /**
     * Lists the fixed values at the same positions they take in hashCode.
     */
    override fun toString(): String =
        "Options(allowInexactSize=false, premultipliedAlpha=true, retryIfDiskDecodeError=$retryIfDiskDecodeError" +
            ", bitmapConfig=$bitmapConfig, size=$size, scale=$scale, memoryCachePolicy=$memoryCachePolicy" +
            ", diskCachePolicy=$diskCachePolicy, playAnimate=$playAnimate, isBitmap=false, repeatCount=$repeatCount" +
            ", maxImageSize=$maxImageSize, extra=$extra)"
}
