/*
 * One hashtag found in text: its span, raw and lowercased tag.
 */
package app.files

data class HashtagMatch(
    val start: Int,
    val endExclusive: Int,
    val raw: String,
    val normalized: String
)
