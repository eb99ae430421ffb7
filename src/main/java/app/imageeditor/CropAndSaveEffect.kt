/*
 * Crops and saves the image at path off the main thread. It then passes the saved result string to
 * onSuccess, or calls onFailure when the task returned null.
 */
package app.imageeditor

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropAndSaveEffect(
    private val onSuccess: (String) -> Unit, private val onFailure: () -> Unit,
    private val context: Context, private val path: String, private val crop: NormalizedRect,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            CropBitmapTask(this@CropAndSaveEffect.context, this@CropAndSaveEffect.path, this@CropAndSaveEffect.crop).execute()
        }
        // Cleared on the caller's dispatcher before either callback runs, so the callbacks already
        // see loading as false.
        this.loading.value = false
        if (result != null) {
            this.onSuccess.invoke(result)
        } else {
            this.onFailure.invoke()
        }
    }
}
