/*
 * Audio or video media kind, written as lowercase strings for socket messages.
 */
package dataModel

enum class MediaKind {
    AUDIO,
    VIDEO;

    fun toSocketString(): String = when (this) {
        AUDIO -> "audio"
        VIDEO -> "video"
    }

    companion object {
        fun fromString(value: String): MediaKind {
            // Case-insensitive; unknown values fall back to AUDIO instead of failing.
            return when (value.lowercase()) {
                "audio" -> AUDIO
                "video" -> VIDEO
                else -> AUDIO
            }
        }
    }
}
