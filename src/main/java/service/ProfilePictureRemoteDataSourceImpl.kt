/*
 * Maps MediaApi onto BaseRemoteImpl's routes. The two JSON replies are rewrapped around the one
 * value they carry, and failures are passed on with only their error. An upload takes three calls
 * in turn: requestUploadUrl for a URL and file id, putToPresignedUrl with the bytes, then
 * confirmUpload with the PUT's result and that file id.
 */
package service

import app.api.MediaApi
import dto.request.ProfilePictureConfirmRequest
import dto.request.ProfilePictureUploadUrlRequest
import dto.response.ProfilePictureDownloadDto
import dto.response.ProfilePictureUploadUrlDto
import entity.ResultState
import entity.response.ProfilePictureUploadUrlResult

/**
 * The profile-picture calls of the file-manager API: an upload URL, the PUT to it (whose ETag
 * confirms the upload), the download URL of a user's picture and its bytes, and the delete.
 */
class ProfilePictureRemoteDataSourceImpl(
    private val baseRemoteImpl: BaseRemoteImpl
) : MediaApi {

    /**
     * fileSize goes out as the request's ciphertextSize.
     */
    override suspend fun requestUploadUrl(fileSize: Long): ResultState<ProfilePictureUploadUrlResult?> =
        when (val result = baseRemoteImpl.post<ProfilePictureUploadUrlDto>(
            route = ApiServicesRoutes.PROFILE_PICTURE_UPLOAD_URL,
            body = ProfilePictureUploadUrlRequest(ciphertextSize = fileSize)
        )) {
            is ResultState.Success -> {
                // A blank url with a set fileId still yields null data, and so does the reverse.
                val url = result.data.url
                val fileId = result.data.fileId
                // A reply without url or file id holds nothing to upload to.
                val data = if (url.isNullOrBlank() || fileId.isNullOrBlank()) null else ProfilePictureUploadUrlResult(url, fileId)
                // The reply's response code and headers stay on the rewrapped result.
                ResultState.Success(data, result.responseCode, result.header)
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }

    override suspend fun putToPresignedUrl(presignedUrl: String, data: ByteArray, contentType: String): ResultState<String?> =
        baseRemoteImpl.putToPresignedUrl(presignedUrl, data, contentType)

    /**
     * uploadBatchId is sent as etag and objectKey as fileId, so they must come from the PUT and
     * from requestUploadUrl.
     */
    override suspend fun confirmUpload(uploadBatchId: String, objectKey: String): ResultState<Unit> =
        baseRemoteImpl.post<Unit>(
            route = ApiServicesRoutes.PROFILE_PICTURE_CONFIRM,
            body = ProfilePictureConfirmRequest(etag = uploadBatchId, fileId = objectKey)
        )

    /**
     * otherUserId replaces the {userId} placeholder as given, with no encoding. The Success holds
     * the reply's url, which may be null.
     */
    override suspend fun getProfilePictureDownloadUrl(otherUserId: String): ResultState<String?> =
        when (val result = baseRemoteImpl.get<ProfilePictureDownloadDto>(
            route = ApiServicesRoutes.PROFILE_PICTURE_DOWNLOAD.replace("{userId}", otherUserId)
        )) {
            is ResultState.Success -> ResultState.Success(result.data.url, result.responseCode, result.header)
            is ResultState.Error -> ResultState.Error(result.error)
        }

    /**
     * url is an absolute address rather than a route, hence the separate BaseRemoteImpl call.
     */
    override suspend fun downloadFromUrl(url: String): ResultState<ByteArray?> =
        baseRemoteImpl.getBytesFromAbsoluteUrl(url)

    /**
     * No id is sent, so only the route decides what is deleted.
     */
    override suspend fun deleteProfilePicture(): ResultState<Unit> =
        baseRemoteImpl.delete<Unit>(route = ApiServicesRoutes.PROFILE_PICTURE_DELETE)
}
