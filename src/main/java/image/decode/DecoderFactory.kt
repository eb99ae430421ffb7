/*
 * Builds a decoder for each fetched result, choosing the decoder class by the constructor's type,
 * and gives every decoder it creates this factory's one semaphore.
 */
package image.decode

import image.fetch.FetchResult
import app.image.request.ImageOptions
import image.util.context
import kotlinx.coroutines.sync.Semaphore

class DecoderFactory(private val type: Int) : ImageDecoder.Factory {
    /**
     * Four permits shared by all decoders from one factory instance; each ThrottledDecoder holds
     * one while decoding, so at most four of those decodes run at once.
     */
    private val semaphore = Semaphore(4)

    override fun create(
        result: FetchResult,
        options: ImageOptions
    ): ImageDecoder {
        return when (type) {
            0 -> ThrottledDecoder(
                context = options.context,
                source = result.source,
                options = options,
                semaphore = semaphore
            )

            else -> {
                val context = options.context
                val metadata = result.metadata["KEY_META_DATA"]
                MetadataDecoder(context, result.source, metadata, options, semaphore)
            }
        }
    }
}
