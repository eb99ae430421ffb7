package image.decode

import android.graphics.Bitmap
import com.seiko.imageloader.model.ImageResult

/** Represents the [Bitmap] output of the image pipeline. */
data class BitmapResult(
    val bitmap: Bitmap,
) : ImageResult {

    /**
     * The printed label is OfBitmap, not the class name.
     */
    override fun toString(): String {
        return "OfBitmap(bitmap=$bitmap)"
    }
}
