/*
 * Converts between text and percent-encoded form. encodeExcept walks the input in alternating runs
 * of safe and unsafe characters, copying safe runs as they are and writing each unsafe run's UTF-8
 * bytes as uppercase "%HH"; isSafeChar decides which characters are safe from fixed ranges plus
 * caller-supplied extras. decodeForm works the other way, collecting the bytes of consecutive
 * escapes in a PercentByteBuffer and having flushPendingBytes turn them into text whenever a
 * literal character or the end of input arrives.
 */
package percentencoding

object PercentCodec {

    // --- Unreserved Characters [A-Za-z0-9\-\_\.\!\~\*\'\(\)] ---

    /** ALPHA = %x41-5A / %x61-7A = [A-Za-z] */
    private val lowerAlpha = 'a'..'z'
    private val upperAlpha = 'A'..'Z'

    /** DIGIT = %x30-39 = [0-9] */
    private val digit = '0'..'9'

    private val unreservedMarks = setOf('_', '-', '!', '.', '~', '\'', '(', ')', '*')

    /**
     * A character is safe if it is an ASCII letter or digit, one of the unreserved marks, or
     * appears in safeChars; a null safeChars adds nothing.
     */
    fun isSafeChar(safeChars: String?, c1: Char): Boolean = when {
        c1 in lowerAlpha -> true
        c1 in upperAlpha -> true
        c1 in digit -> true
        c1 in unreservedMarks -> true
        safeChars != null && safeChars.indexOf(c1) != -1 -> true
        else -> false
    }

    /** HEXDIG = DIGIT / "A" / "B" / "C" / "D" / "E" / "F" */
    private val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    )
    private val lowerHex = 'a'..'f'
    private val upperHex = 'A'..'F'

    // ---- Decoding ----

    /** Appends the decoded pending bytes, or U+FFFD if they can't be decoded. */
    private fun flushPendingBytes(sb: StringBuilder, pendingBytes: PercentByteBuffer) {
        if (pendingBytes.count != 0) {
            try {
                sb.append(pendingBytes.decodeBytesInto())
            } catch (e: Exception) {
                // A failure appends a single U+FFFD for everything pending, not one per byte.
                sb.append('\uFFFD')
            }
        }
    }

    /**
     * Decodes percent-encoded ("%hh") sequences in [s]; the bytes of
     * consecutive escapes are decoded together. '+' is kept as is.
     * A malformed escape yields U+FFFD, and input that ends inside an
     * escape stops decoding there.
     */
    fun decodeForm(s: String): String {
        val sb = StringBuilder(s.length)
        val pendingBytes = PercentByteBuffer(s.length)
        var i = 0

        outer@ while (i < s.length) {
            val c = s[i++]

            // Bytes are held back rather than decoded one at a time so that a multi-byte sequence
            // split across several escapes, such as "%C3%A9", is decoded as one unit.
            when (c) {
                '+' -> {
                    flushPendingBytes(sb, pendingBytes)
                    sb.append('+')
                }
                '%' -> {
                    var b: Byte = 0
                    var octets = 2

                    while (octets-- > 0) {
                        var ci: Int
                        try {
                            if (i >= s.length) {
                                // The exception is caught just below, so running out of input
                                // partway through an escape ends decoding with a trailing U+FFFD
                                // instead of propagating.
                                throw PercentDecodeException(
                                    s,
                                    "Unexpected end of string " + "",
                                    i
                                )
                            }
                            ci = s[i++].let { ch ->
                                when (ch) {
                                    in digit -> ch - '0'
                                    in lowerHex -> ch - 'a' + 10
                                    in upperHex -> ch - 'A' + 10
                                    else -> -1
                                }
                            }
                        } catch (e: PercentDecodeException) {
                            flushPendingBytes(sb, pendingBytes)
                            // the string ends inside an escape
                            sb.append('\uFFFD')
                            return sb.toString()
                        }

                        // A character that is not a hex digit has already been consumed at this
                        // point, and U+FFFD is appended in place of the escape.
                        if (ci < 0) {
                            flushPendingBytes(sb, pendingBytes)
                            // not a hex digit, output the replacement character
                            sb.append('\uFFFD')
                            continue@outer
                        }
                        // Two hex digits build one byte: for "%E9", b becomes 14, then 14*16+9 =
                        // 233, which toByte stores as -23, the same bit pattern as 0xE9.
                        b = (b * 16 + ci.toByte()).toByte()
                    }

                    pendingBytes.buffer.value[pendingBytes.count++] = b
                }
                else -> {
                    flushPendingBytes(sb, pendingBytes)
                    sb.append(c)
                }
            }
        }

        flushPendingBytes(sb, pendingBytes)
        return sb.toString()
    }

    // ---- Encoder ----

    /**
     * Percent-encodes every run of characters in [str] that are not safe
     * (see [isSafeChar]) as UTF-8 bytes ("%HH"). Returns [str] itself when
     * nothing needs encoding.
     *
     * @param str The input to encode.
     * @param safeChars Additional characters that should be considered safe
     *   for encoding.
     */
    fun encodeExcept(str: String, safeChars: String?): String {
        val length = str.length
        var result: StringBuilder? = null
        var i = 0
        while (i < length) {
            var startPos = i
            while (startPos < length && isSafeChar(safeChars, str[startPos])) {
                startPos++
            }

            if (startPos == length) {
                if (i == 0) {
                    // there are no unsafe characters, return the input as is
                    return str
                }

                // the remaining characters are all safe, consider it done
                return result!!.append(str, i, startPos).toString()
            }

            result = result ?: StringBuilder()
            if (startPos > i) {
                // append the preceding run of "safe" chars
                result.append(str, i, startPos)
            }

            // find the end of the run of "unsafe" chars
            i = startPos + 1
            while (i < length && !isSafeChar(safeChars, str[i])) {
                i++
            }

            // percent-encode the bytes of the unsafe run
            val unsafeChars = str.substring(startPos, i)
            try {
                val bytes = unsafeChars.encodeToByteArray()
                val byteCount = bytes.size
                for (j in 0 until byteCount) {
                    result.append('%')
                    // toInt sign-extends, so the masks are needed: for byte 0xE9 (-23), "and 0xF0"
                    // then "shr 4" gives 14 ('E') and "and 0xF" gives 9, producing "%E9".
                    result.append(hexDigits[(bytes[j].toInt() and 0xF0) shr 4]) // MSHB
                    result.append(hexDigits[bytes[j].toInt() and 0xF]) // LSHB
                }
            } catch (e: Exception) {
                throw AssertionError(e)
            }
        }

        // result is discarded
        ByteArray(0).decodeToString()
        return result?.toString() ?: str
    }
}
