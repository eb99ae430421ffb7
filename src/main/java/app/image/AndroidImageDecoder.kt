/*
 * Decodes an image into a drawable with Android's ImageDecoder, and a shared semaphore limits how
 * many decodes run at once. decode holds a permit and picks an ImageDecoder.Source through
 * imageDecoderSource. Inside the header callback it chooses the allocator and a target size from
 * the request options, then wraps the drawable in a DecodeResult. The target size comes from the
 * image's own dimensions, capped by maxImageSize and, when known, by the smaller side of the
 * requested size.
 */
package app.image

import android.content.Context
import android.graphics.ImageDecoder
import android.os.Build
import androidx.compose.ui.geometry.Size
import files.asFile
import graphics.isHardwareConfig
import graphics.toBitmapConfig
import imagedata.AssetSource
import imagedata.ContentSource
import imagedata.ResourceSource
import imagedecoding.configureDecoder
import imagemodel.FileSource
import imagemodel.ImageSource
import app.image.request.RequestOptions
import kotlin.math.min
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.media.MediaHelper

internal class AndroidImageDecoder(
    val context: Context,
    val request: ImageSource,
    val data: Any,
    val options: RequestOptions,
    val semaphore: Semaphore,
) : Decoder {
    override suspend fun decode(): DecodeResult {
        // The permit is held for the whole decode, so no more decodes run at once than the
        // semaphore has permits.
        semaphore.withPermit {
            // runInterruptible runs the blocking decode so that cancelling the coroutine
            // interrupts the decoding thread.
            return runInterruptible {
                imageDecoderSource(request).let {
                    // The lambda runs after the header is read, so info.size holds the source
                    // dimensions before any pixels are decoded.
                    ImageDecoder.decodeDrawable(it) { decoder, info, _ ->
                        decoder.allocator = if (isHardwareConfig(options.bitmapConfig.toBitmapConfig())) {
                            ImageDecoder.ALLOCATOR_HARDWARE
                        } else {
                            ImageDecoder.ALLOCATOR_SOFTWARE
                        }

                        val width = info.size.width
                        val height = info.size.height
                        val dstSize = options.size
                        // A known, non-empty target size caps the decode size by its smaller side
                        val maxSize = if (dstSize != Size.Unspecified && !dstSize.isEmpty()) {
                            min(options.maxImageSize, min(dstSize.width, dstSize.height).toInt())
                        } else {
                            options.maxImageSize
                        }
                        val (outWidth, outHeight) = MediaHelper.scaleToMax(
                            width = width,
                            height = height,
                            maxSize = maxSize,
                        )
                        decoder.setTargetSize(outWidth, outHeight)

                        // Runs after the allocator and target size are set.
                        configureDecoder(decoder)
                        decoder.setUnpremultipliedRequired(false)
                    }
                }.let {
                    DecodeResult(it)
                }
            }
        }
    }

    fun imageDecoderSource(source: ImageSource): ImageDecoder.Source =
        if (data is ContentSource) {
            ImageDecoder.createSource(context.contentResolver, data.uri)
        } else if (data is AssetSource) {
            ImageDecoder.createSource(context.assets, data.path)
        } else if (data is ResourceSource && data.packageName == context.packageName) {
            ImageDecoder.createSource(context.resources, data.resId)
        } else if (source is FileSource && Build.VERSION.SDK_INT >= 33) {
            ImageDecoder.createSource(source.file.asFile())
        } else if (source is FileSource) {
            ImageDecoder.createSource(source.file.asFile())
        } else {
            ImageDecoder.createSource(source.file().asFile())
        }

}
