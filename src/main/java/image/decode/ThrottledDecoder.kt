/*
 * Decodes a source while holding one permit of a shared semaphore, suspending until a permit is
 * free.
 */
package image.decode

import android.content.Context
import image.fetch.ImageSource
import app.image.request.ImageOptions
import com.seiko.imageloader.model.ImageResult
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ThrottledDecoder(
    val context: Context,
    val source: ImageSource,
    val options: ImageOptions,
    val semaphore: Semaphore
) : ImageDecoder {

    override suspend fun decode(): ImageResult = semaphore.withPermit {
        // runInterruptible runs the blocking decodeSource call and interrupts it if the coroutine
        // is cancelled; the permit is released afterwards.
        runInterruptible {
            decodeSource(this)
        }
    }
}
