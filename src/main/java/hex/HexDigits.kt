package hex

private const val DIGITS = "0123456789abcdef"

/**
 * Writes bytes [startIndex] until [endIndex] of [value] (byte 0 is the most significant) into [dst]
 * from [dstOffset], as two lowercase hex digits each.
 */
fun writeHexDigits(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var offset = dstOffset
    for (i in startIndex until endIndex) {
        val byte = (value ushr ((7 - i) * 8)).toInt() and 0xFF
        dst[offset++] = DIGITS[byte ushr 4].code.toByte()
        dst[offset++] = DIGITS[byte and 0xF].code.toByte()
    }
}
