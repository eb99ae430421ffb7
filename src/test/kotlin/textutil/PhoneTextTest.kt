/*
 * Pins two phone normalizers: ComparisonUtils.normalizeNumber, which turns every written form of
 * one +98 mobile into one international string, and AppLog.normalizeMobile, which reduces a mobile
 * to its national digits so different forms compare equal.
 */
package textutil

import app.util.ComparisonUtils
import logging.AppLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PhoneTextTest {

    @Test
    fun everyTypedFormOfAMobileGivesOneStoredForm() {
        // Covers a leading 0, spaces, 00 and bare 98 prefixes, no prefix, and Persian and
        // Arabic-Indic digits with hyphens.
        listOf("09121234567", "+98 912 123 4567", "00989121234567", "989121234567", "9121234567", "۰۹۱۲-۱۲۳-۴۵۶۷", "٠٩١٢١٢٣٤٥٦٧")
            .forEach { assertEquals(it, "+989121234567", ComparisonUtils.normalizeNumber(it)) }
    }

    @Test
    fun otherNumbersStayAsTypedAndNoDigitsIsNoNumber() {
        assertEquals("+4915112345678", ComparisonUtils.normalizeNumber("+49 151 1234 5678"))
        assertEquals("12345", ComparisonUtils.normalizeNumber("12345"))
        // Outside the +98 case only separators are removed; input with no digit at all yields
        // null.
        assertNull(ComparisonUtils.normalizeNumber("call me"))
    }

    @Test
    fun ownMobileMatchesAContactsWhateverTheForm() {
        assertEquals("9121234567", AppLog.normalizeMobile("۰۹۱۲۱۲۳۴۵۶۷"))
        assertEquals(AppLog.normalizeMobile("+98 912 123 4567"), AppLog.normalizeMobile("0912-123-4567"))
        assertNull(AppLog.normalizeMobile(null))
    }
}
