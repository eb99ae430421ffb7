package util

import java.security.SecureRandom
import java.util.UUID

private val random = SecureRandom()

/**
 * A new version 7 UUID (RFC 9562) as lowercase 8-4-4-4-12 text: the first 48 bits are the current
 * Unix time in milliseconds, so ids made in later milliseconds sort after earlier ones, as text
 * and as numbers; the remaining bits are random apart from the version (7) and variant (10).
 */
fun newUuidV7String(): String = UUIDUtils.newUuidV7String()

/** A fresh id that ties a socket request to its reply (the group sync's requestId). */
fun generateRequestId(): String = UUIDUtils.newUuidV7String()

object UUIDUtils {

    @JvmStatic
    fun newUuidV7String(): String = newUuidV7String(System.currentTimeMillis())

    private fun newUuidV7String(timeMillis: Long): String {
        val high = (timeMillis shl 16) or 0x7000L or (random.nextInt(1 shl 12).toLong())
        val low = (random.nextLong() and 0x3FFFFFFFFFFFFFFFL) or Long.MIN_VALUE
        return UUID(high, low).toString()
    }
}

/**
 * The creation time in ms a version 7 UUID carries in its first 48 bits, or null when [id] is not a
 * version 7 UUID.
 */
fun createdAtFromUuidV7(id: String): Long? {
    if (id.length != 36 || id[8] != '-' || id[13] != '-' || id[14] != '7') return null
    return (id.substring(0, 8) + id.substring(9, 13)).toLongOrNull(16)
}

/**
 * Orders two UUIDs by their bits (for version 7 ids: by creation time, then by the random bits);
 * ids that are not UUIDs compare as text.
 */
fun compareUuidV7(a: String, b: String): Int {
    val left = runCatching { UUID.fromString(a) }.getOrNull()
    val right = runCatching { UUID.fromString(b) }.getOrNull()
    if (left == null || right == null) return a.compareTo(b)
    val high = java.lang.Long.compareUnsigned(left.mostSignificantBits, right.mostSignificantBits)
    return if (high != 0) high else java.lang.Long.compareUnsigned(left.leastSignificantBits, right.leastSignificantBits)
}
