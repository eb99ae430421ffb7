/*
 * Holds text with hashtags removed and the distinct tags found.
 */
package app.files

data class HashtagExtraction(
    val contentWithoutHashtags: String,
    val hashtags: List<String>
)
