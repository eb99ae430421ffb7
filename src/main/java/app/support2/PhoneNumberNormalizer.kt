package app.support2

import textutil.PhoneText

fun normalizePhoneNumber(raw: String): String {
    val converted = PhoneText.normalizeDigits(raw)
    // After PhoneText.normalizeDigits, every character other than ASCII 0-9 and '+' is removed,
    // e.g. a converted "(021) 555-12" becomes "02155512", before formatting.
    val digitsOnly = Regex("[^0-9+]").replace(converted, "")
    return PhoneText.formatNumber(digitsOnly)
}
