/*
 * Decides from a fetched result's leading bytes or mime type whether a format-specific decoder
 * applies, and returns null when it does not. Type 0 checks two known headers, type 1 picks SVG,
 * and any other type picks video content.
 */
package image.decode

import androidx.compose.ui.unit.Density
import image.fetch.FetchResult
import app.image.request.ImageOptions
import image.svg.SvgDecoder
import image.util.DecodeUtils
import image.util.context
import image.util.mimeType

class FormatDecoderFactory(private val type: Int) : ImageDecoder.Factory {
    override fun create(
        result: FetchResult,
        options: ImageOptions
    ): ImageDecoder? {
        return when (type) {
            0 -> {
                // Type 0 applies only when the options set retryIfDiskDecodeError; otherwise it
                // returns null before reading any bytes.
                if (!options.retryIfDiskDecodeError) return null
                // rangeEquals at offset 0 compares the source's first bytes with each header
                // without consuming them, so the decoder still gets the full stream.
                val hasKnownHeader = result.source.getSource().run {
                    rangeEquals(0L, DecodeUtils.FORMAT_HEADER_PRIMARY) ||
                        rangeEquals(0L, DecodeUtils.FORMAT_HEADER_SECONDARY)
                }
                if (hasKnownHeader) {
                    LayerDecoder(result.source, options, type)
                } else null
            }

            1 -> {
                // A declared SVG mime type skips the byte checks below; otherwise the content must
                // start with SVG_PREFIX and contain SVG_TAG near the start.
                val isSvg = mimeType(result.metadata) == "image/svg+xml"
                val source = result.source

                if (!isSvg) {
                    val bufferedSource = source.getSource()
                    if (!bufferedSource.rangeEquals(0L, DecodeUtils.SVG_PREFIX)) return null
                    val tag = DecodeUtils.SVG_TAG
                    require(tag.size > 0) { "bytes is empty" }
                    // Search for the tag so that it ends within the first UPPER_BOUND bytes.
                    val firstByte = tag[0]
                    // The last start index searched is UPPER_BOUND minus the tag length, for
                    // example 1024 - 4 = 1020 for a four-byte tag, so any match ends within the
                    // first 1024 bytes.
                    val toIndex = UPPER_BOUND - tag.size
                    var fromIndex = FIRST_LT_INDEX
                    var index: Long
                    while (true) {
                        if (fromIndex >= toIndex) {
                            index = -1L
                            break
                        }
                        // Finds the next occurrence of the tag's first byte, then checks the whole
                        // tag there; on a mismatch the search resumes one byte later, so no
                        // candidate is skipped.
                        index = bufferedSource.indexOf(firstByte, fromIndex, toIndex)
                        if (index == -1L || bufferedSource.rangeEquals(index, tag)) {
                            break
                        }
                        fromIndex = index + 1L
                    }
                    if (index == -1L) return null
                }
                SvgDecoder(source, Density(options.context), options, 12)
            }

            else ->
                if (mimeType(result.metadata)?.startsWith("video/") == true) {
                    // Any type other than 0 or 1 accepts only a mime type starting with video/; a
                    // null mime type returns null.
                    LayerDecoder(result.source, options, type)
                } else {
                    null
                }
        }
    }

    companion object {
        private const val FIRST_LT_INDEX = 0L
        private const val UPPER_BOUND = 1024L
    }
}
