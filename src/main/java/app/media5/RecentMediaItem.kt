package app.media5

/** One image or video from MediaStore. */
data class RecentMediaItem(
    val mediaId: Long,
    val uri: String,
    val mime: String,
    val isVideo: Boolean,
    val durationMs: Long?,
    val dateAdded: Long,
)
