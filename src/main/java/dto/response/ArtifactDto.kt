/*
 * Serializable artifact download info; when omitted, size defaults to zero and hashes to null.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ArtifactDto(
    val downloadUrl: String,
    val fileSizeBytes: Long = 0L,
    val sha256: String? = null,
    val apkSignatureSha256: String? = null
)
