/*
 * Decodes the image at path within a 2048 bound, rotates it and writes it to the cache, all on the
 * IO dispatcher. Afterwards the loading flag is cleared and exactly one callback fires, either
 * with the cached path or with no argument on failure.
 */
package imageeditor

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapAndNotify(
    private val onSuccess: (String) -> Unit,
    private val onFailure: () -> Unit,
    private val context: Context,
    private val path: String,
    private val rotation: Int,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun invoke() {
        val savedPath = withContext(Dispatchers.IO) {
            val appCtx = context.applicationContext
            val orig = AsyncImageLoader.decodeBitmap(appCtx, 2048, path) ?: return@withContext null
            try {
                val rotated = AsyncImageLoader.rotateBitmap(orig, rotation)
                // The original is recycled only when rotation produced a separate bitmap.
                if (rotated !== orig) orig.recycle()
                try {
                    AsyncImageLoader.saveToCache(appCtx, rotated)
                } finally {
                    rotated.recycle()
                }
            } catch (e: Exception) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
        }
        isLoading.value = false
        if (savedPath != null) {
            onSuccess(savedPath)
        } else {
            onFailure()
        }
    }
}
