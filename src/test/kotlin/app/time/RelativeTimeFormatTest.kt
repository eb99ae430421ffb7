package app.time

import app.pipeline.formatFullDate
import app.resources2.StringResources
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Test

class RelativeTimeFormatTest {

    // The chat list's date label in left-to-right layouts (RelativeTimeExtensionsKt's remembered formatter).
    @Test
    fun fullDateKeepsTwoYearDigitsAndPadsDayAndMonth() {
        assertEquals("\u206607/03/31\u2069 09:05", formatFullDate(Dated(2031, 3, 7, "09:05", "")))
    }

    // The today / yesterday / just-now labels RelativeTimeExtensionsKt reads from the core table.
    @Test
    fun dayLabelsAreTheCoreStrings() {
        fun key(entry: Lazy<*>) = (entry.value as StringResource).key
        assertEquals("date_today", key(StringResources.resourceSupplier28))
        assertEquals("date_yesterday", key(StringResources.resourceSupplier29))
        assertEquals("time_just_now", key(StringResources.timeJustNow))
        assertEquals("time_yesterday_at", key(StringResources.timeYesterdayAt))
    }
}
