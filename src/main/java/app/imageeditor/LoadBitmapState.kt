/*
 * Suspending producer for produceState: loads the bitmap at path on the IO dispatcher and writes
 * it, possibly null, into the state, which keeps its initial value until then.
 */
package app.imageeditor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapState(private val context: Context, private val path: String) {
    suspend fun run(scope: ProduceStateScope<Bitmap?>) {
        scope.value = withContext(Dispatchers.IO) {
            LoadBitmapTask(this@LoadBitmapState.context, this@LoadBitmapState.path).execute()
        }
    }
}
