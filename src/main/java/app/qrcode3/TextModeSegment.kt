/*
 * Picks its mode bits from the mode number and writes the payload in fixed-size groups through
 * bits.l. Its charCount is the payload's character count.
 */
package app.qrcode3

import J0.i_2

import b5.c_2

/**
 * Numeric segment for mode 1, alphanumeric segment for any other mode. Numbers are
 * packed in groups of three digits, alphanumeric characters in pairs.
 */
class TextModeSegment(text: String, val mode: Int) :
    Segment(
        modeBits = if (mode == 1) c_2.NUMBERS else c_2.UPPER_ALPHA_NUM,
        payload = text,
    ) {

    override val charCount: Int get() = payload.length

    override fun writeTo(bits: i_2) {
        if (mode != 1) { // UPPER_ALPHA_NUM
            val text = payload
            val length = text.length
            var i = 0
            // Pairs are combined as first*45+second, so "AC" gives 10*45+12 = 462, passed with 11.
            // An odd last character goes alone with 6.
            while (i + 1 < length) {
                val a = alphanumericValue(text[i])
                val b = alphanumericValue(text[i + 1])
                bits.l(a * 45 + b, 11)
                i += 2
            }
            if (i < length) {
                bits.l(alphanumericValue(text[i]), 6)
            }
        } else { // NUMBERS
            val text = payload
            val length = text.length
            var i = 0
            // Digits go three at a time with 10, so "0123456" gives 12 and then 345. The single
            // leftover 6 goes with 4, and two leftover digits would go with 7. A non-digit makes
            // toInt throw.
            while (i + 2 < length) {
                val value = text.substring(i, i + 3).toInt()
                bits.l(value, 10)
                i += 3
            }
            if (i < length) {
                val remainder = length - i
                if (remainder == 1) {
                    bits.l(text.substring(i, i + 1).toInt(), 4)
                } else if (remainder == 2) {
                    bits.l(text.substring(i, i + 2).toInt(), 7)
                }
            }
        }
    }

    companion object {
        /**
         * Maps the 45-character set to 0..44. Lowercase letters and every other character throw.
         */
        fun alphanumericValue(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'A'..'Z' -> c - 'A' + 10
            ' ' -> 36
            '$' -> 37
            '%' -> 38
            '*' -> 39
            '+' -> 40
            '-' -> 41
            '.' -> 42
            '/' -> 43
            ':' -> 44
            else -> throw IllegalArgumentException("Illegal character: $c")
        }
    }
}
