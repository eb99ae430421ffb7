/*
 * Declares the upload calls as suspend functions, each wrapping its outcome in a ResultState. The
 * calls that take a sessionId act on one multipart session. The two preview calls are keyed by a
 * fileId instead, and uploadPartToS3 needs neither id.
 */
package datasource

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

/** The file-manager upload API: multipart sessions, their parts and a file's preview image. */
interface ChatRemoteStore {
    suspend fun initiateUpload(request: InitiateUploadRequest): ResultState<InitiateUploadResult>
    /**
     * Takes the part's raw bytes and a full url rather than a sessionId. The progress callback is
     * given two Long values, and the String result may be null.
     */
    suspend fun uploadPartToS3(url: String, bytes: ByteArray, contentType: String, progress: (Long, Long) -> Unit): ResultState<String?>
    suspend fun completeUpload(sessionId: String, request: CompleteUploadRequest): ResultState<CompleteUploadResult>
    suspend fun cancelUpload(sessionId: String): ResultState<Unit>
    suspend fun getUploadStatus(sessionId: String): ResultState<UploadStatusResult>
    /**
     * Gets a fresh PartUrl for a single part number of the session.
     */
    suspend fun refreshPartUrl(sessionId: String, partNumber: Int): ResultState<PartUrl>
    suspend fun requestPreviewUploadUrl(fileId: String, request: PreviewUploadUrlRequest): ResultState<PreviewUploadUrlResult>
    /**
     * Returns only success or failure, as ResultState<Unit>.
     */
    suspend fun confirmPreviewUpload(fileId: String, request: PreviewConfirmRequest): ResultState<Unit>
}
