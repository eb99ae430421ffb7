/*
 * Keeps a Persian-calendar date (`year`, `month`, `day`) alongside a `GregorianCalendar` that
 * holds the actual instant. Ordering, equality and hashing all go through that calendar, not the
 * three fields. `setMillis` moves the instant and then calls the subclass's `recalculate` to bring
 * the fields up to date. `toString` prints the fields as year/month/day in the date's locale.
 */
package app.calendar.persian

import app.calendar.gregorian.GregorianDate
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class PersianDate(timeZone: TimeZone, val locale: Locale) : Comparable<PersianDate> {

    /**
     * These are public mutable fields. Nothing in this class keeps them in step with `calendar`
     * except `setMillis`, which calls `recalculate`.
     */
    @JvmField var year: Int = 0
    /**
     * Zero-based, as `toString` adds 1 before printing. So 0 is the first month, matching index 0
     * of `monthNames`.
     */
    @JvmField var month: Int = 0
    @JvmField var day: Int = 0

    @JvmField val calendar: GregorianCalendar

    @JvmField val monthNames = arrayOf("فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور","مهر","آبان","آذر","دی","بهمن","اسفند")

    companion object {
        // Pads only values below 10, so 7 becomes "07" and 12 stays "12".
        @JvmStatic fun twoDigits(n: Int): String =
            if (n < 10) "0$n" else "$n"
    }

    init {
        calendar = GregorianCalendar(timeZone, locale)
    }


    /**
     * Orders dates by epoch millis only, so two dates in different time zones at the same instant
     * compare as 0.
     */
    override fun compareTo(other: PersianDate): Int {
        val otherDate = other.calendar.timeInMillis
        val thisDate = calendar.timeInMillis
        if (thisDate > otherDate) return 1
        return if (thisDate == otherDate) 0 else -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true


        if (other is PersianDate) {
            // `GregorianCalendar.equals` also compares calendar settings such as the time zone.
            // Two dates can therefore be unequal while `compareTo` returns 0.
            return this.calendar == other.calendar
        }
        return false
    }

    /**
     * Callers should use this rather than setting `calendar` directly, because this is what
     * triggers `recalculate` and keeps `year`, `month` and `day` current.
     */
    fun setMillis(millis: Long) {
        calendar.timeInMillis = millis
        recalculate()
    }

    abstract fun recalculate()

    override fun hashCode(): Int {
        return calendar.hashCode()
    }

    fun toGregorian(): GregorianDate {
        // Inside `with`, `timeZone` and `timeInMillis` come from `calendar`, while `locale` is
        // this date's property. The result has the same instant and zone.
        return with(calendar) { GregorianDate(timeZone, locale).apply { setMillis(timeInMillis) } }
    }

    override fun toString(): String {
        val defaultText = super.toString()
        defaultText.substring(0, defaultText.lastIndex)

        // `%d` with an explicit locale uses that locale's digits, so the output follows `locale`,
        // not the default locale.
        val year = String.format(locale, "%d", year)
        val month = String.format(locale, "%d", month + 1)
        val day = String.format(locale, "%d", day)

        return "$year/$month/$day"
    }
}
