/*
 * Loads the image at path and cuts out the part given by the normalized crop rectangle. The
 * cut-out is passed to saveBitmapToCache, and that call's result is returned. A failed load, any
 * Exception or an OutOfMemoryError gives null.
 */
package app.imageeditor

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

class CropBitmapTask(private val context: Context, private val path: String, private val crop: NormalizedRect) {
    fun execute(): String? {
        val applicationContext = this.context.getApplicationContext()
        val result: String?
        val bitmap = loadOrientedBitmap(applicationContext, 2048, this.path)
        if (bitmap != null) {
            try {
                // The crop rectangle holds fractions of the bitmap's size.
                val left = this.crop.left * bitmap.getWidth()
                val top = this.crop.top * bitmap.getHeight()
                // Clamping keeps the origin inside the bitmap and each size between 1 and the
                // pixels left past it. For example, a 2000x1000 bitmap with crop 0.25, 0.1, 0.75,
                // 0.6 gives origin (500, 100) and size 1000x500, and a right edge below the left
                // one still gives width 1.
                val pixelLeft = left.roundToInt().coerceIn(0, bitmap.getWidth() - 1)
                val pixelTop = top.roundToInt().coerceIn(0, bitmap.getHeight() - 1)
                val cropped = Bitmap.createBitmap(
                    bitmap,
                    pixelLeft,
                    pixelTop,
                    ((this.crop.right - this.crop.left) * bitmap.getWidth())
                        .roundToInt()
                        .coerceIn(1, bitmap.getWidth() - pixelLeft),
                    ((this.crop.bottom - this.crop.top) * bitmap.getHeight())
                        .roundToInt()
                        .coerceIn(1, bitmap.getHeight() - pixelTop)
                )
                // createBitmap may return the source itself when the crop covers all of it, and
                // recycling it then would destroy the bitmap about to be saved.
                if (cropped !== bitmap) {
                    bitmap.recycle()
                }
                try {
                    result = saveBitmapToCache(applicationContext, cropped)
                } finally {
                    cropped.recycle()
                }
                return result
            } catch (ignored: Exception) {
            } catch (ignored: OutOfMemoryError) {
            }
        }
        return null
    }
}
