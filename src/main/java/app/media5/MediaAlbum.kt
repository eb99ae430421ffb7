package app.media5

/**
 * One media album: a device bucket, or one of the synthetic "recents" and "videos"
 * albums, whose `bucketId` is null.
 */
data class MediaAlbum(
    val albumId: String,
    val bucketId: Long? = null,
    val videosOnly: Boolean = false,
    val title: String = "",
    val itemCount: Int,
    val coverUri: String? = null,
)
