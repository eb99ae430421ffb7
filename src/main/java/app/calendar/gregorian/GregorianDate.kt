package app.calendar.gregorian

import android.icu.util.ULocale
import app.calendar.persian.PersianDate
import java.util.Locale
import java.util.TimeZone

/**
 * A [PersianDate] over a Gregorian calendar: its year, zero-based month and day are the solar Hijri
 * date of the calendar's instant (the base's month names index them), converted by the platform's
 * ICU persian calendar in the calendar's zone.
 */
class GregorianDate(timeZone: TimeZone, locale: Locale) : PersianDate(timeZone, locale) {

    override fun recalculate() {
        val persian = android.icu.util.Calendar.getInstance(
            android.icu.util.TimeZone.getTimeZone(calendar.timeZone.id), ULocale("fa_IR@calendar=persian"))
        persian.timeInMillis = calendar.timeInMillis
        year = persian.get(android.icu.util.Calendar.YEAR)
        month = persian.get(android.icu.util.Calendar.MONTH)
        day = persian.get(android.icu.util.Calendar.DAY_OF_MONTH)
    }
}
