/*
 * Uploads a local image as the profile picture. It reads the file, compresses it when it can,
 * settles the MIME type and passes the bytes to the repository.
 */
package app.upload

import app.core.FileUtils
import entity.ErrorEntity
import entity.ResultState
import repository.ProfilePictureRepository

class ProfilePictureUploader(
    private val profilePictureRepository: ProfilePictureRepository,
    private val fileUtils: FileUtils,
) : ProfilePictureUploadUseCase {

    override suspend fun uploadPicture(localPath: String, mimeType: String): ResultState<*> {
        // A missing file gives an error with code 400, and a file that cannot be read gives an
        // error with code 500.
        if (!fileUtils.fileExists(localPath)) {
            return ResultState.Error(ErrorEntity.Error(code = 400))
        }
        val rawBytes = fileUtils.readFileBytes(localPath)
            ?: return ResultState.Error(ErrorEntity.Error(code = 500))

        // If compression returns null, the original bytes are uploaded unchanged.
        val compressedBytes = fileUtils.compressImageForUpload(
            rawBytes,
            720,
            256 * 1024L,
            false
        ) ?: rawBytes

        // A blank MIME type falls back to "image/jpeg".
        val resolvedMimeType = mimeType.takeUnless { it.isBlank() } ?: "image/jpeg"

        return profilePictureRepository.uploadProfilePicture(
            resolvedMimeType,
            compressedBytes
        )
    }
}
