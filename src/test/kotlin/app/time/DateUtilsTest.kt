/*
 * Plain checks of DateUtils: how timestamps in different units are normalized, which time counts
 * as a chat's activity, how days are counted in the Tehran zone, which recent days get names, and
 * zero padding.
 */
package app.time

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateUtilsTest {

    @Test
    fun secondsMillisAndMicrosAllReadAsMillis() {
        // Seconds, milliseconds and microseconds for the same instant all come back as
        // 1_700_000_000_000 ms; only their magnitude tells them apart.
        assertEquals(1_700_000_000_000L, DateUtils.toEpochMillis(1_700_000_000L))
        assertEquals(1_700_000_000_000L, DateUtils.toEpochMillis(1_700_000_000_000L))
        assertEquals(1_700_000_000_000L, DateUtils.toEpochMillis(1_700_000_000_000_000L))
    }

    @Test
    fun chatActivityIsTheLastMessageElseTheUpdate() {
        // The first argument wins when present and is read as seconds, so 2_000 becomes 2_000_000;
        // when it is null the second is used, and both null give 0.
        assertEquals(2_000_000L, DateUtils.normalizeTimestamp(2_000L, 3_000L))
        assertEquals(3_000_000L, DateUtils.normalizeTimestamp(null, 3_000L))
        assertEquals(0L, DateUtils.normalizeTimestamp(null, null))
    }

    @Test
    fun daysChangeAtTehranMidnightNotUtc() {
        // 2024-01-01 20:29 UTC is 23:59 in Tehran; 20:31 UTC is already 2 January there.
        val before = 1_704_140_940_000L
        val after = before + 2 * 60_000L
        // Two minutes across local midnight count as one day, while three hours within one local
        // day count as zero.
        assertEquals(1, DateUtils.daysBetween(before, after))
        assertEquals(0, DateUtils.daysBetween(after, after + 3 * 3_600_000L))
    }

    @Test
    fun onlyTheLastThreeDaysHaveNames() {
        val now = System.currentTimeMillis()
        assertEquals("\u0627\u0645\u0631\u0648\u0632", DateUtils.relativeDayName(now))
        assertEquals("\u062f\u06cc\u0631\u0648\u0632", DateUtils.relativeDayName(now - 86_400_000L))
        // This call passes seconds, so relativeDayName reads seconds as well as milliseconds.
        assertEquals("\u067e\u0631\u06cc\u0631\u0648\u0632", DateUtils.relativeDayName((now - 2 * 86_400_000L) / 1000))
        // A day three days back gets no name.
        assertNull(DateUtils.relativeDayName(now - 3 * 86_400_000L))
        assertEquals("07", DateUtils.twoDigits(7))
    }
}
