/*
 * Redacts credentials, tokens and phone numbers before text reaches Sentry. scrubText applies four
 * regex replacements in a fixed order. scrubEvent runs it on a breadcrumb's message and string
 * data values, and drops data entries whose key is a sensitive name.
 */
package app.sentry

import io.sentry.Breadcrumb

internal object SensitiveDataScrubber {

    /**
     * Used with matches(), so the whole key must be one of these words: "token" is dropped, but
     * "access_token" is kept and only its value is scrubbed.
     */
    val SENSITIVE_KEY_PATTERN = Regex(
        "(?i)(authorization|cookie|set-cookie|token|refresh|" +
            "password|secret|phone|mobile|msisdn|" +
            "message|body|content|caption|chat|text)",
    )

    val BEARER_PATTERN = Regex("(?i)bearer\\s+[A-Za-z0-9\\-._~+/]+=*")
    val JWT_PATTERN = Regex("eyJ[A-Za-z0-9_\\-]{10,}\\.[A-Za-z0-9_\\-]{10,}\\.[A-Za-z0-9_\\-]{5,}")
    val CREDENTIAL_ASSIGNMENT_PATTERN = Regex(
        "(?i)(access[_-]?token|refresh[_-]?token|authorization|password|secret)\\s*[=:]\\s*\\S+",
    )
    /**
     * The lookarounds stop a match inside a longer digit run, so 09123456789 is redacted but the
     * same digits with one more digit attached are not.
     */
    val PHONE_PATTERN = Regex("(?<!\\d)(?:\\+98|0098|0)9\\d{9}(?!\\d)")

    fun scrubEvent(event: Breadcrumb) {
        event.message = scrubText(event.message)
        event.data?.let { extras ->
            extras.keys.toList().forEach { key ->
                if (SENSITIVE_KEY_PATTERN.matches(key)) {
                    extras.remove(key)
                } else {
                    val value = extras[key] as? String
                    if (value != null) {
                        event.setData(key, scrubText(value) ?: "")
                    }
                }
            }
        }
    }

    fun scrubText(text: String?): String? {
        if (text.isNullOrEmpty()) return text
        var result = text
        // Bearer runs before the JWT pattern, so "Bearer eyJ..." becomes "Bearer [redacted]"
        // rather than "Bearer [redacted-jwt]"; "password: x" then becomes "password=[redacted]".
        result = BEARER_PATTERN.replace(result, "Bearer [redacted]")
        result = CREDENTIAL_ASSIGNMENT_PATTERN.replace(result) { match ->
            "${match.groupValues[1]}=[redacted]"
        }
        result = JWT_PATTERN.replace(result, "[redacted-jwt]")
        result = PHONE_PATTERN.replace(result, "[redacted-phone]")
        return result
    }
}
