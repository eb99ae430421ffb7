package app.time.format

import app.time.DateUtils
import app.time.PersianFormat

/**
 * The month label of a timestamp (kind 7 of FlagSettingsMapper): right to left, the last two words
 * of the long Persian date (month and year); otherwise the English month name and the day.
 */
fun monthLabel(isRtl: Boolean, timestamp: Long): String =
    if (isRtl) {
        // formatLong separates its words with two spaces; a date it can't format gives "".
        val words = PersianFormat.formatLong(PersianFormat.toPersianCalendar(timestamp))
            ?.split(' ')?.filter { it.isNotEmpty() }.orEmpty()
        if (words.size >= 3) words[words.size - 2] + " " + words.last() else ""
    } else {
        val stamp = DateUtils.dayStampFor(timestamp)
        "${RelativeTimeExtensionsKt.longMonthNames[stamp.month - 1]} ${stamp.day}"
    }
