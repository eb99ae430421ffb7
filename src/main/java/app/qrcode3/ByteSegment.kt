/*
 * Holds the text as UTF-8 bytes and counts bytes, not characters. writeTo hands each byte to
 * bits.l with 8.
 */
package app.qrcode3

import J0.i_2

import b5.c_2

/** Byte/binary-mode data. */
class ByteSegment(text: String) : Segment(c_2.DEFAULT, text) {
    val bytes: ByteArray = text.encodeToByteArray()
    override val charCount: Int get() = bytes.size

    override fun writeTo(bits: i_2) {
        for (b in bytes) bits.l(b.toInt(), 8)
    }
}
