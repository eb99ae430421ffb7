/*
 * Declares a staged multipart upload. initiateUpload opens a session named by uploadId, parts go
 * to presigned URLs through uploadPartToS3, and refreshPartUrl renews one part's URL.
 * completeUpload then closes the session, and the status and cancel calls act on the same
 * uploadId. Preview images follow their own pair of steps: request an upload URL, then confirm.
 */
package repository

import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest
import entity.response.CompleteUploadResponse
import entity.response.InitiateUploadResponse
import entity.response.PartRefreshResponse
import entity.response.PreviewConfirmResponse
import entity.response.PreviewUploadUrlResponse
import entity.response.UploadStatusResponse

/**
 * uploadPartToS3 sends raw bytes with contentType defaulting to application/octet-stream, and its
 * progress callback is optional. confirmPreviewUpload is keyed by previewObjectKey rather than by
 * uploadId.
 */
interface FileUploadRepository {

    /**
     * Stage 1: Initiate file upload.
     *
     * @param request Upload initialization parameters.
     */
    suspend fun initiateUpload(request: InitiateUploadRequest): InitiateUploadResponse

    /**
     * Refresh the presigned URL for a specific part.
     */
    suspend fun refreshPartUrl(uploadId: String, partNumber: Int): PartRefreshResponse

    /**
     * Upload a file part to S3 via presigned URL.
     */
    suspend fun uploadPartToS3(url: String, body: ByteArray, contentType: String = "application/octet-stream", onProgress: Function2<*, *, *>? = null)

    /**
     * Stage 2: Complete the upload after all parts are sent.
     */
    suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest): CompleteUploadResponse

    /**
     * Get the status of a specific upload session.
     */
    suspend fun getUploadStatus(uploadId: String): UploadStatusResponse

    /**
     * Cancel an ongoing upload session.
     */
    suspend fun cancelUpload(uploadId: String)

    /**
     * Request a presigned upload URL for a preview image.
     */
    suspend fun requestPreviewUploadUrl(uploadId: String, request: PreviewUploadUrlRequest): PreviewUploadUrlResponse

    /**
     * Confirm that the preview image has been uploaded.
     */
    suspend fun confirmPreviewUpload(previewObjectKey: String, request: PreviewConfirmRequest): PreviewConfirmResponse
}
