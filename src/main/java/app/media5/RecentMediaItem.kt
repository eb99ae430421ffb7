package app.media5

/** One image or video from MediaStore. */
data class RecentMediaItem(
    val id: Long,
    val uri: String,
    val mimeType: String,
    val isVideo: Boolean,
    val durationMs: Long?,
    val dateAdded: Long,
)
