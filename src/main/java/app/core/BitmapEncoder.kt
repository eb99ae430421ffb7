package app.core

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapEncoder {
    /**
     * Compresses the bitmap to JPEG at quality 80 and returns the bytes.
     * Recycles the bitmap after compression.
     */
    fun compressToJpeg(
        bitmap: Bitmap,
    ): ByteArray =
        ByteArrayOutputStream().use { baos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            baos.toByteArray()
        }.also {
            // The bitmap must not be drawn or reused once this returns.
            if (!bitmap.isRecycled) bitmap.recycle()
        }
}
