package util

import textutil.PhoneText

private val phoneNumberPattern = Regex("""\+?[0-9]{7,15}""")

/**
 * Whether [text] is a phone number rather than a name: an optional "+" and 7 to 15 digits
 * (Persian or Arabic-Indic digits count), spaces, dashes and brackets aside.
 * "+98 912 123 4567" and "۰۹۱۲۱۲۳۴۵۶۷" are; "Ann", "007", "" and null are not.
 */
fun isPhoneNumber(text: String?): Boolean =
    text != null && phoneNumberPattern.matches(PhoneText.normalizeDigits(text).filterNot { it == ' ' || it == '-' || it == '(' || it == ')' })
