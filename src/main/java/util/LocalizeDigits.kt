/*
 * Digit localisation for shown counts: the ASCII digits of a text become the digits of the default
 * locale (Persian or Arabic-Indic digits under those languages); other characters stay.
 */
package util

import java.text.DecimalFormatSymbols

fun localizeDigits(text: String): String {
    val zero = DecimalFormatSymbols.getInstance().zeroDigit
    if (zero == '0') return text
    return buildString(text.length) {
        for (c in text) append(if (c in '0'..'9') zero + (c - '0') else c)
    }
}
