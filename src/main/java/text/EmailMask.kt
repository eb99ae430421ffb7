/*
 * Hides most of an email address for display: the first character of the name stays, the rest of
 * the name becomes stars, the domain is kept ("ann@x.io" -> "a**@x.io").
 */
package text

fun maskEmail(email: String?): String? {
    if (email.isNullOrBlank()) return email
    val at = email.indexOf('@')
    if (at <= 1) return email
    return email.take(1) + "*".repeat(at - 1) + email.substring(at)
}
