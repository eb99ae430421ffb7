/*
 * Finds, strips, appends and compares hashtags in post text. Matching runs through one regex,
 * skips tags inside links and stores tags lowercased without '#'. Comparison also passes both
 * sides through normalizePersian.
 */
package app.files

import java.util.Locale

object HashtagUtils {
    /**
     * A tag is '#' plus letters, digits or underscores, counted only when not preceded by one of
     * those or by '.' or '/', so "a#b" and "site.com/#x" yield nothing.
     */
    private val hashtagPattern = Regex("(?<![\\p{L}\\p{N}_./])#([\\p{L}\\p{N}_]+)")

    fun appendHashtags(content: String?, hashtags: List<String>): String {
        // Literal "null" content counts as empty; content "Hi " with tags ["#a", "b", "#"] gives
        // "Hi #a #b", because a bare "#" is dropped.
        val safeContent = content?.let { if (it.equals("null", ignoreCase = true)) "" else it }.orEmpty()
        if (hashtags.isEmpty()) return safeContent

        val normalizedTags =
            hashtags
                .asSequence()
                .map(::toHashtag)
                .filter { it.length > 1 }
                .toList()
        if (normalizedTags.isEmpty()) return safeContent
        if (safeContent.isBlank()) return normalizedTags.joinToString(" ")
        return "${safeContent.trimEnd()} ${normalizedTags.joinToString(" ")}"
    }

    fun toHashtag(normalizedOrRaw: String): String {
        // Only one leading '#' is removed after trimming, so "##x" comes back as "##x".
        val tag = stripHashtagPrefix(normalizedOrRaw)
        return if (tag.isEmpty()) "#" else "#$tag"
    }

    fun extractHashtags(text: String): HashtagExtraction {
        val matches = findHashtagMatches(text)
        if (matches.isEmpty()) return HashtagExtraction(text, emptyList())

        // LinkedHashSet drops repeats but keeps first-seen order, so "#A x #a" yields ["a"].
        val tags = matches.map { it.normalized }.toCollection(LinkedHashSet()).toList()
        val cleaned = buildString(text.length) {
            var cursor = 0
            matches.forEach { match ->
                if (match.start > cursor) append(text, cursor, match.start)
                cursor = match.endExclusive
            }
            if (cursor < text.length) append(text, cursor, text.length)
        }.replace(Regex("[ \\t\\u00A0]{2,}"), " ")
            .replace(Regex(" *\\n *"), "\n")
            .trim()

        return HashtagExtraction(cleaned, tags)
    }

    fun findHashtagMatches(text: String): List<HashtagMatch> {
        if (text.length == 0 || !text.contains('#')) return emptyList()

        // extractUrls gives the links in text order, so each is found after the previous one.
        var from = 0
        val urlRanges = LinkUtils.extractUrls(text).map { url ->
            val at = text.indexOf(url, from)
            from = at + url.length
            at until from
        }
        return hashtagPattern.findAll(text)
            .mapNotNull { result ->
                val start = result.range.first
                val end = result.range.last
                val endExclusive = end + 1
                // Hashtags inside a link are not counted
                val inSafeZone = urlRanges.none { it.first <= start && it.last >= end }
                if (!inSafeZone) return@mapNotNull null

                val rawTag = result.groups[1]?.value.orEmpty().trim()
                HashtagMatch(start, endExclusive, rawTag, rawTag.lowercase())
            }
            .toList()
    }

    fun containsHashtag(content: String?, query: String, hashtags: List<String>): Boolean {
        val body = content ?: ""
        val normalizedQuery = normalizePersian(stripHashtagPrefix(query))
        if (normalizedQuery.length == 0) return false

        // When a hashtag list is given, only that list is checked and the body is ignored; a blank
        // or "#"-only query has already returned false.
        return if (hashtags.any()) {
            hashtags.any { normalizePersian(stripHashtagPrefix(it)) == normalizedQuery }
        } else {
            val target = normalizePersian(stripHashtagPrefix(normalizedQuery))
            if (target.length == 0) return false
            val matched = findHashtagMatches(body)
            matched.any() && matched.any { normalizePersian(it.normalized) == target }
        }
    }

    fun normalizePersian(body: String): String {
        if (body.isEmpty()) return body
        return body.map { char ->
            when (char) {
                '\u064A' -> '\u06CC'
                '\u0643' -> '\u06A9'
                else -> char
            }
        }.joinToString("").lowercase(Locale.ROOT)
    }

    fun stripHashtagPrefix(value: String): String {
        val trimmed = value.trim()
        return if (trimmed.startsWith('#')) trimmed.drop(1) else trimmed
    }
}
