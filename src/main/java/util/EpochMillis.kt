/*
 * Reads a server timestamp (epoch milliseconds as digits, or an ISO-8601 instant) as epoch
 * milliseconds; blank or unreadable text gives null.
 */
package util

fun String?.toEpochMillis(): Long? {
    val text = this?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
    return text.toLongOrNull() ?: runCatching { java.time.Instant.parse(text).toEpochMilli() }.getOrNull()
}
