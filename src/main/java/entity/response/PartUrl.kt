package entity.response

/** 分片上传：含分片编号与URL */
data class PartUrl(
    val partNumber: Int,
    val url: String,
    val size: Long? = null,
    val expiresAt: String? = null,
)
