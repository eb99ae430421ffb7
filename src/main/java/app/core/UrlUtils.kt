package app.core

object UrlUtils {
    val URL_PATTERN = Regex(
        "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+|www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)"
    )

    fun normalizeUrl(url: String): String = when {
        url.startsWith("http://", ignoreCase = true) ||
            url.startsWith("https://", ignoreCase = true) -> url
        url.startsWith("www.", ignoreCase = true) -> "https://$url"
        else -> "https://$url"
    }
}
