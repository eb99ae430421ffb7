/*
 * Adapts a deferred bitmap into a callable suspend object that awaits its result.
 */
package utils.notification

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

class DeferredAwaiter(private val deferred: Deferred<Bitmap?>) {
    suspend operator fun invoke(): Bitmap? = deferred.await()
}
