/*
 * Loads the bitmap for a file path off the main thread and publishes it into a produceState scope
 * as an ImageBitmap, or null if loading yields nothing.
 */
package imageeditor

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapProducer(
    private val context: Context,
    private val path: String
) : suspend ProduceStateScope<ImageBitmap?>.() -> Unit {

    override suspend operator fun invoke(scope: ProduceStateScope<ImageBitmap?>) {
        // Decoding runs on the IO dispatcher, limited to 2048, using the application context.
        scope.value = withContext(Dispatchers.IO) {
            loadBitmap(context.applicationContext, maxSize = 2048, path)?.asImageBitmap()
        }
    }
}
