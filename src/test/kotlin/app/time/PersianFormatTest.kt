package app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Dates are shown in the solar Hijri calendar: Nowruz 1404 fell on Friday 21 March 2025. */
@RunWith(RobolectricTestRunner::class)
class PersianFormatTest {
  private val nowruz1404 = Calendar.getInstance(TimeZone.getTimeZone("GMT+3:30"), Locale.ENGLISH).apply {
    clear(); set(2025, Calendar.MARCH, 21, 12, 0)
  }

  @Test
  fun datesAreConvertedToTheSolarHijriCalendar() {
    assertEquals("1404/01/01", PersianFormat.formatNumeric(nowruz1404))
    assertEquals("1403/12/30", PersianFormat.formatNumeric((nowruz1404.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }))
    assertEquals("${PersianFormat.WEEKDAY_NAMES[6]}  1  ${PersianFormat.MONTH_NAMES[0]}  1404", PersianFormat.formatLong(nowruz1404))
    assertEquals(1, PersianFormat.parseMonth("2025-03-21T12:00:00"))
    // Another year than this one gives year, month name and day.
    assertEquals("1404 ${PersianFormat.MONTH_NAMES[0]} 1", PersianFormat.formatRelative(nowruz1404.timeInMillis))
  }
}
