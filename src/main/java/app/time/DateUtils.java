/*
 * Time helpers fixed to the UTC+03:30 zone. They normalize timestamps given in seconds,
 * milliseconds or a thousand-times-larger scale to epoch milliseconds, and count calendar days
 * between instants in that zone. From those day counts they build DayStamp values and relative day
 * labels.
 */
package app.time;

import app.util.StringUtils;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public abstract class DateUtils {
    /**
     * Midnight in this zone is 20:30 UTC.
     */

    public static final TimeZone zone = TimeZone.Companion.of("UTC+03:30");

    public static final long normalizeTimestamp(final Long localized, final Long timestamp) {
        // localized takes precedence over timestamp, and if both are null the result is 0 ms.
        return toEpochMillis(localized != null ? localized : (timestamp != null ? timestamp : 0));
    }

    public static final long toEpochMillis(final long seconds) {
        // The scale is guessed from magnitude: 1_700_000_000 becomes 1_700_000_000_000, a 13-digit
        // value passes through unchanged, and 1_700_000_000_000_000 is divided by 1000. Any
        // negative value is treated as seconds.
        if(seconds < 10_000_000_000L)
            return seconds * 1000L;
        else if(seconds < 10_000_000_000_000L)
            return seconds;
        else
            return seconds / 1000L;
    }

    public static DayStamp dayStampFor(final long machineTimeSeconds) {
        final long nowMilli = System.currentTimeMillis();
        final LocalDate today = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(nowMilli), zone).getDate();
        final LocalDate date = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(toEpochMillis(machineTimeSeconds)), zone).getDate();
        // daysBetween receives the raw argument and normalizes it itself, while nowMilli is
        // already in milliseconds; isCurrentYear compares the two years in the same zone.
        return new DayStamp(
            daysBetween(machineTimeSeconds, nowMilli),
            date.getYear(),
            date.getMonthNumber(),
            date.getDayOfMonth(),
            date.getYear() == today.getYear()
        );
    }

    public static final int daysBetween(final long timestamp, final long today) {
        final LocalDate date = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(toEpochMillis(timestamp)), zone).getDate();
        final LocalDate todayDate = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(today), zone).getDate();
        // Counts changes of calendar date, not 24-hour spans, so 23:59 yesterday to 00:01 today is
        // 1. Past dates give positive values and future dates negative ones. today is not
        // normalized and must already be in milliseconds.
        return todayDate.toEpochDays() - date.toEpochDays();
    }

    public static String relativeDayName(final Long machineTimeSeconds) {
        if(machineTimeSeconds == null)
            return null;
        // Only differences of 0, 1 and 2 have a fixed label; any other count, negative ones
        // included, returns null.
        switch (daysBetween(machineTimeSeconds, System.currentTimeMillis())) {
            case 0:
                return "\u0627\u0645\u0631\u0648\u0632";
            case 1:
                return "\u062f\u06cc\u0631\u0648\u0632";
            case 2:
                return "\u067e\u0631\u06cc\u0631\u0648\u0632";
        }
        return null;
    }

    public static final String twoDigits(final int number) {
        // Example: 7 gives "07", while 12 stays "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Isolate an LTR fragment (time, date, numbers) inside an RTL string.
     *
     * U+2066 (LRI - Left-to-Right Isolate) opens a new LTR run,
     * independent of the surrounding RTL flow, so digits keep their natural
     * ordering instead of being reordered by the bidi algorithm.
     *
     * U+2069 (PDI - Pop Directional Isolate) closes the run.
     */
    public static final String isolateLtr(final String text) {
        return StringUtils.concat("\u2066", text, "\u2069");
    }
}
