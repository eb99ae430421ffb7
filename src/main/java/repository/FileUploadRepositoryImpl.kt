/*
 * Forwards every file-upload call unchanged to the ChatRemoteStore given in the constructor and
 * returns its result, adding no state, checks, retries or error handling. The methods are all
 * keyed by uploadId after initiateUpload. They cover sending parts, refreshing a part's URL,
 * completing, cancelling, polling status, and a separate preview URL request and confirm step.
 * This class enforces no order between these calls, so callers own the sequence.
 */
package repository

import datasource.ChatRemoteStore

import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest

class FileUploadRepositoryImpl(
    private val fileUploadRemoteDataSource: ChatRemoteStore
) : FileUploadRepository {
    override suspend fun cancelUpload(uploadId: String) = fileUploadRemoteDataSource.cancelUpload(uploadId)
    override suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest) =
        fileUploadRemoteDataSource.completeUpload(uploadId, request)
    override suspend fun confirmPreviewUpload(uploadId: String, request: PreviewConfirmRequest) =
        fileUploadRemoteDataSource.confirmPreviewUpload(uploadId, request)
    override suspend fun getUploadStatus(uploadId: String) = fileUploadRemoteDataSource.getUploadStatus(uploadId)
    override suspend fun initiateUpload(request: InitiateUploadRequest) =
        fileUploadRemoteDataSource.initiateUpload(request)
    override suspend fun refreshPartUrl(uploadId: String, partNumber: Int) =
        fileUploadRemoteDataSource.refreshPartUrl(uploadId, partNumber)

    override suspend fun requestPreviewUploadUrl(uploadId: String, request: PreviewUploadUrlRequest) =
        fileUploadRemoteDataSource.requestPreviewUploadUrl(uploadId, request)

    /**
     * The progress callback is passed through as is (none becomes a no-op), so it runs wherever
     * the store calls it from.
     */
    override suspend fun uploadPartToS3(
        url: String,
        data: ByteArray,
        contentType: String,
        onProgress: ((Long, Long) -> Unit)?,
    ) = fileUploadRemoteDataSource.uploadPartToS3(url, data, contentType, onProgress ?: { _, _ -> })
}
