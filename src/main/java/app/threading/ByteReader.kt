package app.threading

/** Reads fixed-width numbers out of byte arrays. */
object ByteReader {
    /** The eight bytes from [offset] as a little-endian Long: the byte at [offset] is the lowest. */
    @JvmStatic
    fun readLong(offset: Int, bytes: ByteArray): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (bytes[offset + i].toLong() and 0xffL)
        }
        return value
    }
}
