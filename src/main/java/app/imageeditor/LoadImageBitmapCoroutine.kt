package app.imageeditor

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Decodes the image at [imagePath], limited to [maxDimension], as an [ImageBitmap]. */
suspend fun loadImageBitmap(
    context: Context,
    imagePath: String,
    maxDimension: Int,
): ImageBitmap? {
    val bitmap = loadOrientedBitmap(
        context = context.applicationContext,
        maxDimension = maxDimension,
        imagePath = imagePath,
    )
    // A null from decoding passes through, so callers must treat null as a failed load.
    return bitmap?.asImageBitmap()
}
