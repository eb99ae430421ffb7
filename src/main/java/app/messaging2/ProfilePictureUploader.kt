/*
 * Turns a local image file into a profile picture upload: the file is checked, read and
 * compressed, then sent with a media type to the repository, whose result is returned.
 */
package app.messaging2

import entity.ErrorEntity
import entity.ResultState
import repository.ProfilePictureRepository
import app.core.FileUtils

class ProfilePictureUploader(
    private val profilePictureRepository: ProfilePictureRepository,
    private val fileUtils: FileUtils
) : UploadCallback {

        override suspend fun prepareAndUpload(path: String, mediaType: String): ResultState<*> {
            // A missing file yields an error with code 400; a file whose bytes cannot be read
            // yields 500.
            if (!fileUtils.exists2(path)) {
                return ResultState.Error<Unit>(ErrorEntity.Error(responseCode = 400))
            }
            // If compression returns null, the raw bytes are uploaded unchanged.
            val rawBytes = fileUtils.readFileBytes(path)
                ?: return ResultState.Error<Unit>(ErrorEntity.Error(responseCode = 500))
            // Kompresuj do max 720px i targetu 256 KB.
            val preparedBytes = fileUtils.compressImageForUpload(
                inputBytes = rawBytes,
                maxEdgePx = 720,
                targetMaxBytes = 256L * 1024L,
                preferJpeg = false
            ) ?: rawBytes

            // An empty or whitespace-only media type becomes image/jpeg.
            val safeMediaType = mediaType.takeIf { !it.isBlank() } ?: "image/jpeg"
            return profilePictureRepository.uploadProfilePicture(safeMediaType, preparedBytes)
        }
    }
