package entity.response

import entity.request.UploadPart

/**
 * Upload session status
 */
data class UploadStatusResult(
    val sessionId: String,
    val status: String,
    val completedParts: List<UploadPart>
)
