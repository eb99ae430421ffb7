package entity.response

/** 预览上传 URL（fileId、url、expiresAt） */
data class PreviewUploadUrlResult(
    val fileId: String,
    val url: String,
    val expiresAt: String? = null,
)
