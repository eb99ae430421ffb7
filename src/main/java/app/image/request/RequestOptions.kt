/*
 * Holds the per-request image loading settings as one immutable value: bitmap format, target size
 * and scaling, memory and disk cache policies, animation playback, a size cap and free-form
 * extras. Equality, hashing and the string form are written by hand. Two options objects with the
 * same ten fields compare and hash alike, so they can serve as keys in hash-based collections. The
 * string form also reports three flags that are fixed rather than stored.
 */
package app.image.request

import androidx.compose.ui.geometry.Size
import app.image.cache.CachePolicy2
import app.imageloader.BitmapConfig

class RequestOptions(
    val retryIfDiskDecodeError: Boolean,
    val bitmapConfig: BitmapConfig,
    val size: Size,
    val scale: Scale,
    val memoryCachePolicy: CachePolicy2,
    val diskCachePolicy: CachePolicy2,
    val playAnimate: Boolean,
    val repeatCount: Int,
    val maxImageSize: Int,
    val extra: Map<*, *>,
) {
    /**
     * Returns false at the first of the ten stored fields that differs. extra uses Map equality,
     * so two different map instances with the same entries match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RequestOptions

        if (retryIfDiskDecodeError != other.retryIfDiskDecodeError) return false
        if (bitmapConfig != other.bitmapConfig) return false
        if (size != other.size) return false
        if (scale != other.scale) return false
        if (memoryCachePolicy != other.memoryCachePolicy) return false
        if (diskCachePolicy != other.diskCachePolicy) return false
        if (playAnimate != other.playAnimate) return false
        if (repeatCount != other.repeatCount) return false
        if (maxImageSize != other.maxImageSize) return false
        if (extra != other.extra) return false

        return true
    }

    // The fixed flags (allowInexactSize, premultipliedAlpha, isBitmap) are hashed in their field positions.
    override fun hashCode(): Int {
        // Starts from the Boolean hash of false (1237) and folds each value in with the
        // multiply-by-31 step. After the next line, every instance is at 31 * 1237 + 1231 = 39578.
        var result = false.hashCode()
        result = 31 * result + true.hashCode()
        // Every stored field that equals compares is hashed here, so options that are equal always
        // produce the same hash.
        result = 31 * result + retryIfDiskDecodeError.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + playAnimate.hashCode()
        result = 31 * result + false.hashCode()
        // Ints are added directly, which matches hashCode because an Int hashes to itself.
        result = 31 * result + repeatCount
        result = 31 * result + maxImageSize
        result = 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String {
        // The label is Options, and the three fixed flags are printed as literals among the stored
        // fields.
        return "Options(" +
                "allowInexactSize=${false}, " +
                "premultipliedAlpha=${true}, " +
                "retryIfDiskDecodeError=${retryIfDiskDecodeError}, " +
                "bitmapConfig=${bitmapConfig}, " +
                "size=${size}, " +
                "scale=${scale}, " +
                "memoryCachePolicy=${memoryCachePolicy}, " +
                "diskCachePolicy=${diskCachePolicy}, " +
                "playAnimate=${playAnimate}, " +
                "isBitmap=${false}, " +
                "repeatCount=${repeatCount}, " +
                "maxImageSize=${maxImageSize}, " +
                "extra=${extra})"
    }
}
