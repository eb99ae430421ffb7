/*
 * Holds a public deferred; await suspends until it completes, then returns its ImageResult, which
 * may be null.
 */
package app.image.request

import com.seiko.imageloader.model.ImageResult
import kotlinx.coroutines.CompletableDeferred

internal class DeferredResult : BubbleLayoutEngine {

    val deferred = CompletableDeferred<ImageResult?>()

    override suspend fun await() = deferred.await()
}
