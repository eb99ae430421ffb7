/*
 * Serializable upload response carrying the stored file's id, which may be null.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
sealed class FileStorageDto {

    @Serializable
    data class UploadFile(
        val fileId: String?
    ): FileStorageDto()

}
