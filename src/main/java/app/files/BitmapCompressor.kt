/*
 * Encodes a bitmap as JPEG at quality 80 and then recycles it, so the caller must not draw or
 * reuse that bitmap afterward.
 */
package app.files

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapCompressor {
    fun compressToJpeg(bitmap: Bitmap): ByteArray {
        val bytes = ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            stream.toByteArray()
        }

        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }

        return bytes
    }
}
