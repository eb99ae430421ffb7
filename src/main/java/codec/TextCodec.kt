/*
 * Holds a text in encoded and decoded forms, built from either one, and fills in the missing form
 * lazily on first read. Subclasses supply convert for encoding, and a derived decoded form comes
 * from PercentCodec.
 */
package codec

import percentencoding.CodecDefaults
import percentencoding.PercentCodec

abstract class TextCodec(
    encoded: String?,
    decoded: String?,
) {
    val hasEncoded = encoded != CodecDefaults.placeholder
    val hasDecoded = decoded != CodecDefaults.placeholder

    // Computed from the decoded text when no encoded text was given.
    private val encodedLazy =
        lazy {
            if (encoded == CodecDefaults.placeholder) convert(decoded) else encoded
        }

    // Decoded from the encoded text whenever one was given or no decoded text exists.
    private val decodedLazy =
        lazy {
            // Given encoded text wins: the decoded argument is then ignored and the encoded text
            // is decoded instead.
            if (hasEncoded || decoded == CodecDefaults.placeholder) {
                encoded?.let { PercentCodec.decode(it) }
            } else {
                decoded
            }
        }

    val encoded: String? get() = encodedLazy.value
    val decoded: String? get() = decodedLazy.value

    abstract fun convert(decoded: String?): String

    init {
        // Both lazies rely on this check, since at least one real form is needed to derive the
        // other.
        if (encoded == CodecDefaults.placeholder && decoded == CodecDefaults.placeholder) {
            throw IllegalArgumentException("Neither encoded nor decoded")
        }
    }
}
