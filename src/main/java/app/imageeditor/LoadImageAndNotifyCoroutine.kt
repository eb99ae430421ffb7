/*
 * Runs the rotate-and-save step off the main thread, then turns its nullable path result into one
 * of two callbacks, clearing the shared loading flag before either fires.
 */
package app.imageeditor

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Rotates and saves the captured image on the IO dispatcher, then reports back exactly once. */
suspend fun loadImageAndNotify(
    onBitmapLoaded: (String) -> Unit,
    onLoadFailed: () -> Unit,
    context: Context,
    capturedImagePath: String,
    rotationQuarterTurns: Int,
    isLoading: MutableState<Boolean>,
) {
    val heavyImagePath =
        withContext(Dispatchers.IO) {
            loadRotatedBitmap(
                context = context,
                capturedImagePath = capturedImagePath,
                rotationQuarterTurns = rotationQuarterTurns,
            )
        }
    // Reset back on the caller's dispatcher, after the IO work returns and before either callback
    // runs.
    isLoading.value = false

    if (heavyImagePath != null) {
        onBitmapLoaded(heavyImagePath)
    } else {
        onLoadFailed()
    }
}
