/*
 * Describes a started upload session with its part URLs; part size and expiry may be absent, and
 * concurrency defaults to one.
 */
package entity.response

data class InitiateUploadResult(
    val sessionId: String,
    val fileId: String,
    val partUrls: List<PartUrl>,
    val partSize: Long? = null,
    val recommendedConcurrency: Int = 1,
    val expiresAt: String? = null
    )
