package app.imageeditor

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the image at [path] on the IO dispatcher and publishes it as an
 * [ImageBitmap], or null when loading fails.
 */
internal suspend fun ProduceStateScope<ImageBitmap?>.LoadBitmapProducer(
    context: Context,
    path: String
) {
    // The decode runs on the IO dispatcher. The state keeps its initial value until this single
    // assignment.
    value = withContext(Dispatchers.IO) {
        val appContext = context.applicationContext
        // If loading fails, null is published and the conversion is skipped.
        val rawBitmap = loadOrientedBitmap(appContext, 2048, path) ?: return@withContext null
        rawBitmap.asImageBitmap()
    }
}
