/*
 * Orders and dates message ids (UUIDs): parseIdToMillis and compareIds both build on
 * parseUuidToLong; maxMessageId keeps the later of two ids.
 */
@file:JvmName("MessageIdsKt")

package app.support2

fun parseUuidToLong(uuid: String): Long? {
    // Accepts only version-1 UUID text, whose third group starts with '1'. It drops that version
    // digit and packs time_hi, time_mid and time_low from high to low. For example,
    // "00000001-0002-1003-..." gives (3 shl 48) or (2 shl 32) or 1. Non-hex digits return null
    // through NumberFormatException, as do fewer than three groups or wrong group lengths.
    val parts = uuid.split('-')
    if (parts.size >= 3 && parts[0].length == 8 && parts[1].length == 4
        && parts[2].length == 4 && parts[2][0] == '1'
    ) {
        try {
            val timeLow = parts[0].toLong(16)
            val timeMid = parts[1].toLong(16)
            val timeHigh = parts[2].substring(1).toLong(16)
            return (timeHigh shl 48) or (timeMid shl 32) or timeLow
        } catch (e: NumberFormatException) {
            return null
        }
    }
    return null
}

fun parseIdToMillis(id: String): Long? {
    val trimmed = id.trim()
    if (trimmed.isEmpty()) {
        return null
    }
    val timestamp = parseUuidToLong(trimmed)
    if (timestamp != null) {
        // Version-1 UUID timestamp (100-ns intervals) converted to epoch millis
        val millis = (timestamp - 122192928000000000L) / 10000L
        // A result of zero or less, from a timestamp at or before the offset, returns null. A
        // version-1-shaped id never falls through to the version-7 branch.
        if (millis > 0L) {
            return millis
        }
        return null
    }
    // Version-7 UUID: the first 48 bits hold the millisecond timestamp
    if (trimmed.length == 36 && trimmed[8] == '-' && trimmed[13] == '-' && trimmed[14] == '7') {
        val high = trimmed.substring(0, 8)
        val low = trimmed.substring(9, 13)
        // The first two groups are joined into 12 hex digits, e.g. 00000000 and 03e8 give 1000.
        // Non-hex text yields null.
        val millis = (high + low).toLongOrNull(16)
        if (millis != null) {
            // Only values inside this fixed window are returned; anything outside falls through to
            // null.
            if (1577836800000L <= millis && millis < 4102444800001L) {
                return millis
            }
        }
    }
    return null
}

fun compareIds(a: String, b: String): Int {
    // Ids that differ only in surrounding whitespace compare equal. When both ids parse as
    // version-1 UUIDs they are ordered by embedded timestamp. A timestamp tie, or any id that does
    // not parse, falls back to plain string order.
    val first = a.trim()
    val second = b.trim()
    if (first == second) {
        return 0
    }
    val firstTimestamp = parseUuidToLong(first)
    val secondTimestamp = parseUuidToLong(second)
    if (firstTimestamp != null && secondTimestamp != null) {
        val result = firstTimestamp.compareTo(secondTimestamp)
        if (result != 0) {
            return result
        }
    }
    return first.compareTo(second)
}

/** The later of [current] and [candidate] by compareIds; a blank [current] gives [candidate]. */
fun maxMessageId(current: String, candidate: String): String =
    if (current.isBlank() || compareIds(current, candidate) < 0) candidate else current
