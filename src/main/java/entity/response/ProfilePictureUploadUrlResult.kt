package entity.response

/**
 * Result from getting profile picture upload URL
 */
data class ProfilePictureUploadUrlResult(
    val url: String,
    val fileId: String,
)
