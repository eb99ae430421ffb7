package app.imageeditor

import android.content.Context
import android.graphics.Bitmap

/** Decodes the captured image, limited to 2048. */
suspend fun loadBitmap(
    context: Context,
    capturedImagePath: String,
): Bitmap? =
    loadOrientedBitmap(context = context.applicationContext, maxDimension = 2048, imagePath = capturedImagePath)
