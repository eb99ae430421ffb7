package codec

import app.misc.CacheMarker
import android.net.Uri

/**
 * At least one of encoded and decoded must differ from CacheMarker.text, which marks a side that
 * was not given; each value is computed once, on first access.
 */
abstract class Codec(encoded: String?, decoded: String?) {
    val hasEncoder: Boolean = encoded != CacheMarker.text
    val hasDecoder: Boolean = decoded != CacheMarker.text
    // Decoded text, decoded from the encoded text unless only the decoded text was given
    val encodedValue = lazy {
        when {
            // A null encoded text gives a null result instead of being decoded.
            hasEncoder || decoded == CacheMarker.text -> encoded?.let {
                Uri.decode(it)
            }
            else -> decoded
        }
    }
    // Encoded text, converted from the decoded text when no encoded text was given
    val decodedValue = lazy {
        when (encoded) {
            // With no encoded text, it is built from the decoded text by the subclass's convert.
            CacheMarker.text -> convert(decoded)
            else -> encoded
        }
    }
    init {
        if (encoded == CacheMarker.text && decoded == CacheMarker.text) {
            throw IllegalArgumentException("Neither encoded nor decoded")
        }
    }

    fun getDecoded(): String? = encodedValue.value

    fun getEncoded(): String? = decodedValue.value

    abstract fun convert(value: String?): String?
}
