/*
 * Finds web links in free text and gives scheme-less links an https prefix.
 */
package app.files

object LinkUtils {
    private val urlRegex = Regex(
        "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+|www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)"
    )

    fun extractUrls(text: String): List<String> {
        return urlRegex.findAll(text)
            .map { it.value }
            .toList()
    }

    fun withScheme(url: String): String {
        return when {
            url.startsWith("http://", ignoreCase = true) -> url
            url.startsWith("https://", ignoreCase = true) -> url
            url.startsWith("www.", ignoreCase = true) -> "https://" + url
            else -> "https://" + url
        }
    }
}
