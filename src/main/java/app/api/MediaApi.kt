package app.api

import entity.ResultState
import entity.response.ProfilePictureUploadUrlResult

/**
 * Media upload API operations.
 */
interface MediaApi {

    /**
     * fileSize is a long, so sizes above Integer.MAX_VALUE fit.
     */
    suspend fun requestUploadUrl(fileSize: Long): ResultState<ProfilePictureUploadUrlResult?>

    /**
     * The whole payload is passed as one in-memory byte array. The result carries the ETag the
     * storage returned.
     */
    suspend fun putToPresignedUrl(presignedUrl: String, data: ByteArray, contentType: String): ResultState<String?>

    suspend fun confirmUpload(uploadBatchId: String, objectKey: String): ResultState<Unit>

    suspend fun getProfilePictureDownloadUrl(otherUserId: String): ResultState<String?>

    suspend fun downloadFromUrl(url: String): ResultState<ByteArray?>

    suspend fun deleteProfilePicture(): ResultState<Unit>
}
