package app.imageeditor

import android.content.Context

/**
 * Decodes the captured image (limited to 2048), rotates it by the given quarter
 * turns and saves the result.
 *
 * The source bitmap is recycled once a separate rotated bitmap exists, and the
 * rotated one is recycled after saving.
 *
 * Returns the saved path, or null if the capture could not be decoded, rotated or saved.
 */
suspend fun loadRotatedBitmap(
    context: Context,
    capturedImagePath: String,
    rotationQuarterTurns: Int,
): String? {
    val appContext = context.applicationContext
    val captured = loadOrientedBitmap(appContext, 2048, capturedImagePath) ?: return null
    return try {
        val rotated = rotateBitmap(captured, rotationQuarterTurns)
        // rotateBitmap may hand back the same instance, and recycling it then would free the
        // bitmap that is about to be saved.
        if (rotated != captured) captured.recycle()
        try {
            saveBitmapToCache(appContext, rotated)
        } finally {
            rotated.recycle()
        }
    } catch (e: Exception) {
        null
    } catch (e: OutOfMemoryError) {
        null
    }
}
