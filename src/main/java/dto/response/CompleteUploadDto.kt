/*
 * Serializable response for a completed upload, whose fileId and status may each be null.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class CompleteUploadDto(
    val fileId: String?,
    val status: String?
)
