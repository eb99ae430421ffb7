/*
 * Decides whether two phone numbers refer to the same line, then uses that test to pick device
 * contacts for a number, an optional alternate number and an optional raw contact id. Candidates
 * from each criterion are joined in priority order and cut to one per raw contact. The
 * single-result selector takes the head of that list.
 */
package useCase

// Number of trailing digits compared when two numbers are not textually equal.
private const val MIN_PHONE_MATCH_TAIL_LENGTH = 10

/**
 * Trimmed exact equality wins. Otherwise both numbers need at least 10 digits and must agree on
 * their last 10, so "+1 (555) 123-4567" and "5551234567" match through "5551234567".
 */
fun phoneNumbersMatch(left: String, right: String): Boolean {
    val a = left.trim()
    val b = right.trim()
    if (a.isEmpty() || b.isEmpty()) return false
    if (a == b) return true

    val digitsA = a.filter { it.isDigit() }
    val digitsB = b.filter { it.isDigit() }
    if (digitsA.length < MIN_PHONE_MATCH_TAIL_LENGTH || digitsB.length < MIN_PHONE_MATCH_TAIL_LENGTH) {
        return false
    }

    return digitsA.lastChars(MIN_PHONE_MATCH_TAIL_LENGTH) ==
        digitsB.lastChars(MIN_PHONE_MATCH_TAIL_LENGTH)
}

fun selectDevicePhoneContact(
    newPhone: String,
    altPhone: String?,
    contactId: Long?,
    matches: List<PhoneContactMatch>
): PhoneContactMatch? =
    selectDevicePhoneContacts(newPhone, altPhone, contactId, matches).firstOrNull()

fun selectDevicePhoneContacts(
    newPhone: String,
    altPhone: String?,
    contactId: Long?,
    matches: List<PhoneContactMatch>
): List<PhoneContactMatch> {
    val phone = newPhone.trim()
    if (phone.isEmpty()) return emptyList()

    val primaryMatches = matches.filter { phoneNumbersMatch(it.canonicalPhone, phone) }
    val contactIdMatches =
        if (contactId != null) matches.filter { it.rawContactId == contactId } else emptyList()

    // An alternate that matches the primary number is dropped, since it would only repeat the
    // primary matches.
    val alt = altPhone?.trim()?.takeIf { it.isNotEmpty() && !phoneNumbersMatch(it, phone) }
    val fallbackMatches =
        if (alt != null) matches.filter { phoneNumbersMatch(it.canonicalPhone, alt) } else emptyList()

    // Alternate-number matches first, then raw contact id, then primary number; one entry per raw contact.
    val known = fallbackMatches + contactIdMatches + primaryMatches
    // distinctBy keeps first occurrences, so a contact found by several criteria stays at its
    // highest-priority place.
    return known.distinctBy { it.rawContactId }
}

private fun String.lastChars(length: Int): String {
    if (length <= 0) return ""
    return if (this.length <= length) this else substring(this.length - length)
}
