/*
 * Fills a produceState value with an image bitmap loaded on the IO dispatcher.
 */
package app.imageeditor

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.withContext

suspend fun ProduceStateScope<Any?>.loadValueCoroutine(
    context: android.content.Context,
    imageFilePath: String,
    configKey: Int,
) {
    // If loading throws, the exception propagates and value keeps its previous content.
    value = withContext(kotlinx.coroutines.Dispatchers.IO) {
        loadImageBitmapCoroutine(context, imageFilePath, configKey)
    }
}
