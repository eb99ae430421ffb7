/*
 * Declares a staged multipart upload. initiateUpload opens a session named by uploadId, parts go
 * to presigned URLs through uploadPartToS3, and refreshPartUrl renews one part's URL.
 * completeUpload then closes the session, and the status and cancel calls act on the same
 * uploadId. Preview images follow their own pair of steps: request an upload URL, then confirm.
 */
package repository

import entity.ResultState
import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest
import entity.response.CompleteUploadResult
import entity.response.InitiateUploadResult
import entity.response.PartUrl
import entity.response.PreviewUploadUrlResult
import entity.response.UploadStatusResult

interface FileUploadRepository {

    suspend fun initiateUpload(request: InitiateUploadRequest): ResultState<InitiateUploadResult>

    suspend fun refreshPartUrl(uploadId: String, partNumber: Int): ResultState<PartUrl>

    /** PUTs one part to its presigned URL; the result carries the ETag the storage returned. */
    suspend fun uploadPartToS3(url: String, data: ByteArray, contentType: String = "application/octet-stream", onProgress: ((Long, Long) -> Unit)? = null): ResultState<String?>

    suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest): ResultState<CompleteUploadResult>

    suspend fun getUploadStatus(uploadId: String): ResultState<UploadStatusResult>

    suspend fun cancelUpload(uploadId: String): ResultState<Unit>

    suspend fun requestPreviewUploadUrl(uploadId: String, request: PreviewUploadUrlRequest): ResultState<PreviewUploadUrlResult>

    suspend fun confirmPreviewUpload(previewObjectKey: String, request: PreviewConfirmRequest): ResultState<Unit>
}
