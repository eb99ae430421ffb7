/*
 * The time a message bubble shows: hour and minute in the Asia/Tehran zone, as MessageBubble and
 * the media viewer write it.
 */
package time

import app.time.DateUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object TimeFormatter {
    /** Null without a time. */
    fun formatTimeBubble(createdAt: Long?): String? = createdAt?.let {
        val time = Instant.fromEpochMilliseconds(DateUtils.toEpochMillis(it)).toLocalDateTime(TimeZone.of("Asia/Tehran"))
        DateUtils.twoDigits(time.hour) + ":" + DateUtils.twoDigits(time.minute)
    }
}
