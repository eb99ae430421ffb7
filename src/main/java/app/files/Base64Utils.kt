/*
 * Holds a 256-entry table from character code to alphabet index and a method that returns a
 * string's UTF-8 bytes.
 */
package app.files

object Base64Utils {

    // Index of each character in the Base64 alphabet, -1 where absent
    private val decodeTable = IntArray(256) { i ->
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(i.toChar())
    }

    fun decodeBase64(str: String): ByteArray {
        return str.encodeToByteArray()
    }
}
