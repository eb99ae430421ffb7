package app.imageeditor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets the produced state to the captured image, decoded on the IO dispatcher. */
suspend fun ProduceStateScope<Bitmap?>.produceBitmapState(
    context: Context,
    capturedImagePath: String,
) {
    // Decoding runs on the IO dispatcher; a failed decode assigns null, and the state reads as
    // still loading.
    value = withContext(Dispatchers.IO) { loadBitmap(context = context, capturedImagePath = capturedImagePath) }
}
