package app.qrcode3

import J0.i_2

import b5.c_2

/** Base class for all segment encoders. */
abstract class Segment(
    val modeBits: c_2,
    val payload: String,
) {
    /**
     * Length used for the count field. ByteSegment counts bytes, while TextModeSegment counts
     * characters.
     */
    abstract val charCount: Int
    abstract fun writeTo(bits: i_2)
}
