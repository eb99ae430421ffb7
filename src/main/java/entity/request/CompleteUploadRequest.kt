package entity.request

/**
 * 分片上传完成的请求体。
 *
 * @param parts 已上传的分片列表。
 */
data class CompleteUploadRequest(
    val parts: List<UploadPart>
)
