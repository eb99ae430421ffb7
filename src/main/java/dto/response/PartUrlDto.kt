package dto.response

import kotlinx.serialization.Serializable

/** Para uploads multipart. */
@Serializable
data class PartUrlDto(
    val partNumber: Int,
    val url: String,
    val size: Long? = null,
    val expiresAt: String?,
)
