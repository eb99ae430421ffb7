package app.messaging

import java.util.ArrayList

object MediaTypes {

    val videoExtensions = setOf("mp4", "mov", "mkv", "webm", "3gp", "avi")

    /**
     * Resolves the media type string ("image", "video", or the lowercased message type)
     * for a file share message.
     */
    fun resolveMediaType(messageTypeName: String, fileNames: ArrayList<String>): String {
        // A non-album message with zero or one file keeps its own type, lowercased. An album with
        // one file still goes through the extension check.
        if (!messageTypeName.equals("ALBUM", ignoreCase = true)
            && fileNames.size <= 1
        ) {
            return messageTypeName.lowercase()
        }

        // Album or several files: "video" only when every file has a video extension
        if (fileNames.isEmpty()) return "image"

        // The extension is the text after the last dot, compared lowercased. A name without a dot
        // counts as not video, so ["a.MP4", "b"] gives "image".
        val hasOnlyVideos   = fileNames.all { name ->
            name.substringAfterLast('.', "").lowercase() in videoExtensions
        }

        return if (hasOnlyVideos) "video" else "image"
    }
}
