/*
 * Picks one media type string for a chat message: a lone non-album type is returned lowercased,
 * otherwise the attachment extensions decide.
 */
package app.socket

/**
 * Resolves media_type for a chat media message from the server's message-type
 * plus the attachment file names. A single non-album attachment keeps its own type.
 * For ALBUM or several attachments: all names with a video extension -> "video",
 * otherwise (including no names or a mix) -> "image".
 */
internal object MediaTypeResolver {
    private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "mkv", "webm", "3gp", "avi")
    fun resolveMediaType(messageTypeName: String, fileNames: ArrayList<String>): String {
        if (!messageTypeName.equals("ALBUM", ignoreCase = true) && fileNames.size <= 1) {
            return messageTypeName.lowercase()
        }
        if (fileNames.isEmpty()) return "image"
        // The extension is the text after the last dot, lowercased, or empty when there is no dot;
        // so clip.MP4 with b.webm gives video, while adding a.jpg gives image.
        val allVideo = fileNames.all { it.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS }
        return if (allVideo) "video" else "image"
    }
}
