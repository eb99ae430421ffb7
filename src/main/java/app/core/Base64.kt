package app.core

import app.util.Hex

internal fun String.decode(): ByteArray {
    return Hex.toBytes(this)
}

// standard base64 alphabet
private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

// 256 entry lookup table from a character code to its index in ALPHABET (-1 when absent)
private val table = IntArray(256).also { t ->
    for (i in 0 until 256) {
        t[i] = ALPHABET.indexOf(i.toChar())
    }
}
