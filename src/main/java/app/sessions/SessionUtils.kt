/*
 * Turns a session's platform, OS and last-activity time into a display label, relative-time text
 * and device icon. The time formatter is composable and branches on layout direction:
 * right-to-left builds text from fixed labels and PersianFormat, while the other branch uses
 * string resources. Both branches count calendar days in the fixed UTC+03:30 offset, so day
 * boundaries do not follow the device's own zone.
 */
package app.sessions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import app.profile.resources.PrivacyIcons
import app.resources2.StringResources
import app.time.PersianFormat
import app.time.format.RelativeTimeExtensionsKt
import app.time.toEpochMillis
import app.time.twoDigits
import app.util2.getAppLayoutDirection
import entity.response.AuthEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Composes a "Platform (OS)" label, dropping parts that are blank or duplicate. */
internal fun describeSession(session: AuthEntity.Session): String {
    // Null parts become empty and surrounding spaces are trimmed before comparing.
    val platform = session.platform?.trim().orEmpty()
    val os = session.os?.trim().orEmpty()
    return when {
        // "Web" with "Windows" gives "Web (Windows)"; "Android" with "android" gives just
        // "Android"; two empty parts give "".
        platform.isNotEmpty() && os.isNotEmpty() && !platform.equals(os, ignoreCase = true) ->
            "$platform ($os)"
        platform.isNotEmpty() -> platform
        os.isNotEmpty() -> os
        else -> ""
    }
}

/**
 * Formats the session's last activity as a relative day label (or a date) plus the time,
 * or null when there is no last activity.
 */
@Composable
internal fun formatLastActivity(session: AuthEntity.Session): String? {
    val lastActivity = session.lastActivity
    val label = when {
        lastActivity == null -> null
        getAppLayoutDirection() == LayoutDirection.Rtl -> {
            val tehran = TimeZone.of("UTC+03:30")
            val epochMilli = lastActivity.toEpochMillis()

            val nowDate = Clock.System.now().toLocalDateTime(tehran).date
            val targetDateTime = Instant.fromEpochMilliseconds(epochMilli).toLocalDateTime(tehran)
            val timeOnly = "${targetDateTime.hour.twoDigits()}:${targetDateTime.minute.twoDigits()}"
            // This is a calendar-day difference, not elapsed hours: 23:50 the day before and 00:10
            // today differ by 1. A future time gives a value at or below zero and counts as today.
            val daysAgo = nowDate.toEpochDays() - targetDateTime.date.toEpochDays()
            // Zero or less, and each of 1 to 6, get their own label; 7 to 13 share one label;
            // anything else falls through to a date.
            val dayLabel = when (daysAgo) {
                in Int.MIN_VALUE..0 -> "امروز"
                1 -> "دیروز"
                2 -> "دو روز پیش"
                3 -> "سه روز پیش"
                4 -> "چهار روز پیش"
                5 -> "پنج روز پیش"
                6 -> "شش روز پیش"
                in 7..13 -> "یک هفته پیش"
                else -> null
            }
            if (dayLabel != null) {
                "$dayLabel ساعت $timeOnly"
            } else {
                // Keeps at most the first 19 characters of the ISO date-time text, which drops
                // fractional seconds before parsing.
                val dateStr = targetDateTime.toString().take(19)
                val day = PersianFormat.parseDay(dateStr)
                val month = PersianFormat.parseMonth(dateStr)
                if (day != null && month != null) {
                    // Indexing with month - 1 assumes the parsed month lies in 1..12.
                    val monthName = PersianFormat.MONTH_NAMES[month - 1]
                    "$day $monthName ساعت $timeOnly"
                } else {
                    // When day or month can't be parsed, only the time is shown.
                    timeOnly
                }
            }
        }
        else -> {
            val tehran = TimeZone.of("UTC+03:30")
            val nowDate = Clock.System.now().toLocalDateTime(tehran).date
            val targetDateTime = Instant.fromEpochMilliseconds(lastActivity.toEpochMillis())
                .toLocalDateTime(tehran)
            val daysAgo = nowDate.toEpochDays() - targetDateTime.date.toEpochDays()
            val monthNames = RelativeTimeExtensionsKt.shortMonthNames
            val month = targetDateTime.monthNumber
            val day = targetDateTime.dayOfMonth
            val year = targetDateTime.year
            val sameYear = targetDateTime.year == nowDate.year
            val timeStr = "${targetDateTime.hour.twoDigits()}:" + "${targetDateTime.minute.twoDigits()}"
            when {
                daysAgo <= 0 -> stringResource(
                    (StringResources.sessionTodayAt.value as StringResource),
                    timeStr
                )
                daysAgo == 1 -> stringResource(
                    (StringResources.sessionYesterdayAt.value as StringResource),
                    timeStr
                )
                // Only this range passes the day count into the resource as an argument.
                daysAgo in 2..6 -> stringResource(
                    (StringResources.sessionDaysAgoAt.value as StringResource),
                    daysAgo,
                    timeStr
                )
                daysAgo in 7..13 -> stringResource(
                    (StringResources.sessionWeekAgoAt.value as StringResource),
                    timeStr
                )
                else -> {
                    // The year is appended only when it differs from the current year, giving
                    // "month day" or "month day, year".
                    val dateStr = if (sameYear) "${monthNames[month - 1]} $day" else "${monthNames[month - 1]} $day, $year"
                    stringResource(
                        (StringResources.sessionDateAt.value as StringResource),
                        dateStr,
                        timeStr
                    )
                }
            }
        }
    }
    // A blank label also becomes null, so callers get null both when there is no activity and when
    // the formatted text is empty.
    return label?.takeIf { it.isNotBlank() }
}

/** Maps the session's platform / OS to a device icon. */
internal fun platformIcon(session: AuthEntity.Session): DrawableResource {
    // Null parts are joined as the text "null". Android is checked first, so a signature
    // containing both "android" and "ios" gets the Android icon.
    val signature = listOf(session.platform, session.os).joinToString(" ").lowercase()
    return when {
        "android" in signature -> PrivacyIcons.androidIcon
        "ios" in signature || "iphone" in signature || "ipad" in signature -> PrivacyIcons.iosIcon
        else -> PrivacyIcons.genericIcon
    }
}
