/*
 * Maps domain upload requests onto the file-manager HTTP API and turns its replies back into
 * domain results, with every call going through the shared BaseRemoteImpl. A multipart upload
 * starts with initiateUpload, which yields a session id and per-part URLs; each part is then PUT
 * with uploadPartToS3, and completeUpload finishes the upload with the part number and etag pairs.
 * getUploadStatus, refreshPartUrl and cancelUpload act on that same session id in between. Preview
 * uploads have their own path keyed by file id: requestPreviewUploadUrl, then confirmPreviewUpload
 * with an etag. Any successful reply that lacks a required id becomes an Error with status code
 * 500, and transport errors pass through unchanged.
 */
package service

import datasource.ChatRemoteStore

import dto.request.UploadPartDto
import dto.response.CompleteUploadDto
import dto.response.InitiateUploadDto
import dto.response.PartUrlDto
import dto.response.PreviewUploadUrlDto
import dto.response.UploadStatusDto

import entity.ErrorEntity
import entity.ResultState
import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest
import entity.request.UploadPart
import entity.response.CompleteUploadResult
import entity.response.InitiateUploadResult
import entity.response.PartUrl
import entity.response.PreviewUploadUrlResult
import entity.response.UploadStatusResult

/**
 * Holds no state beyond the injected client, so calls for different sessions don't interfere.
 */
class FileUploadRemoteDataSourceImpl(
    private val baseRemoteImpl: BaseRemoteImpl
) : ChatRemoteStore {

    override suspend fun initiateUpload(request: InitiateUploadRequest): ResultState<InitiateUploadResult> {
        // The DTO is fully qualified because its simple name clashes with the imported domain
        // InitiateUploadRequest.
        val dtoRequest = dto.request.InitiateUploadRequest(
            ciphertextSize = request.ciphertextSize,
            category = request.category
        )

        return when (val result = baseRemoteImpl.post<InitiateUploadDto>(
            route = "file-manager/v1/uploads",
            body = dtoRequest
        )) {
            is ResultState.Success -> {
                val dto = result.data

                // All three are required: a missing part list would leave nothing to upload, so it
                // is reported as a server error. Because the checks are negated, the else branch
                // can use the dto fields as non-null.
                if (dto?.sessionId.isNullOrBlank() || dto?.fileId.isNullOrBlank() || dto?.partUrls.isNullOrEmpty()) {
                    ResultState.Error(
                        ErrorEntity.Error(responseCode = 500),
                    )
                } else {
                    // This is the only mapping here that passes on the response header; the others
                    // keep only the response code.
                    ResultState.Success(
                        data = InitiateUploadResult(
                            sessionId = dto.sessionId,
                            fileId = dto.fileId,
                            partUrls = dto.partUrls.map {
                                PartUrl(
                                    partNumber = it.partNumber,
                                    url = it.url,
                                    size = it.size,
                                    expiresAt = it.expiresAt
                                )
                            },
                            partSize = dto.partSize,
                            recommendedConcurrency = dto.recommendedConcurrency ?: 1,
                            expiresAt = dto.expiresAt
                        ),
                        responseCode = result.responseCode,
                        header = result.header
                    )
                }
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    /**
     * Pass-through with no mapping: an unknown total reaches the progress callback as the part's size.
     */
    override suspend fun uploadPartToS3(url: String, bytes: ByteArray, contentType: String, progress: (Long, Long) -> Unit): ResultState<String?> {
        return baseRemoteImpl.putToPresignedUrl(
            url = url,
            bytes = bytes,
            contentType = contentType,
            onProgress = { sent, total -> progress(sent, total ?: bytes.size.toLong()) }
        )
    }

    override suspend fun completeUpload(
        sessionId: String,
        request: CompleteUploadRequest
    ): ResultState<CompleteUploadResult> {
        // Parts keep the caller's order, and an empty list is sent as-is rather than rejected
        // here.
        val dtoRequest = dto.request.CompleteUploadRequest(
            parts = request.parts.map {
                UploadPartDto(
                    partNumber = it.partNumber,
                    etag = it.etag
                )
            }
        )

        // The session id is placed into the {sessionId} segment of the path.
        return when (val result = baseRemoteImpl.post<CompleteUploadDto>(
            route = urlBuilder("file-manager/v1/uploads/{sessionId}/complete", "sessionId" to sessionId),
            body = dtoRequest
        )) {
            is ResultState.Success -> {
                val dto = result.data
                // orEmpty treats a null body and a null fileId the same way, so a single blank
                // check covers both.
                val fileId = dto?.fileId.orEmpty()

                if (fileId.isBlank()) {
                    ResultState.Error(
                        ErrorEntity.Error(responseCode = 500),
                    )
                } else {
                    // A missing status becomes an empty string rather than an error; only fileId
                    // is required.
                    ResultState.Success(
                        data = CompleteUploadResult(
                            fileId = fileId,
                            status = dto?.status.orEmpty()
                        ),
                        responseCode = result.responseCode
                    )
                }
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    /**
     * Uses the same path as getUploadStatus; only the HTTP verb differs. The result is returned
     * without mapping.
     */
    override suspend fun cancelUpload(sessionId: String): ResultState<Unit> {
        return baseRemoteImpl.delete<Unit>(
            route = urlBuilder("file-manager/v1/uploads/{sessionId}", "sessionId" to sessionId)
        )
    }

    override suspend fun getUploadStatus(sessionId: String): ResultState<UploadStatusResult> {
        return when (val result = baseRemoteImpl.get<UploadStatusDto>(
            route = urlBuilder("file-manager/v1/uploads/{sessionId}", "sessionId" to sessionId)
        )) {
            is ResultState.Success -> {
                val dto = result.data
                // The reply is judged valid by whether it echoes back a session id; a blank one is
                // treated as a server error.
                val returnedSessionId = dto?.sessionId.orEmpty()

                if (returnedSessionId.isBlank()) {
                    ResultState.Error(
                        ErrorEntity.Error(responseCode = 500),
                    )
                } else {
                    ResultState.Success(
                        data = UploadStatusResult(
                            sessionId = returnedSessionId,
                            status = dto?.status.orEmpty(),
                            completedParts = dto?.completedParts.orEmpty().map {
                                UploadPart(
                                    partNumber = it.partNumber,
                                    etag = it.etag
                                )
                            }
                        ),
                        responseCode = result.responseCode
                    )
                }
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    override suspend fun refreshPartUrl(
        sessionId: String,
        partNumber: Int
    ): ResultState<PartUrl> {
        // Both placeholders are filled, and partNumber is turned into a string for the path, for
        // example 3 becomes "3".
        return when (val result = baseRemoteImpl.get<PartUrlDto>(
            route = urlBuilder(
                "file-manager/v1/uploads/{sessionId}/parts/{partNumber}/url",
                "sessionId" to sessionId,
                "partNumber" to partNumber.toString()
            )
        )) {
            is ResultState.Success -> {
                val dto = result.data
                // Only a missing body is rejected; unlike the other methods, none of the fields
                // are checked here.
                if (dto == null) {
                    ResultState.Error(
                        ErrorEntity.Error(responseCode = 500),
                    )
                } else {
                    ResultState.Success(
                        data = PartUrl(
                            partNumber = dto.partNumber,
                            url = dto.url,
                            size = dto.size,
                            expiresAt = dto.expiresAt
                        ),
                        responseCode = result.responseCode
                    )
                }
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    override suspend fun requestPreviewUploadUrl(
        fileId: String,
        request: PreviewUploadUrlRequest
    ): ResultState<PreviewUploadUrlResult> {
        // Only ciphertextSize is sent; the file id goes in the path, not the body.
        val dtoRequest = dto.request.PreviewUploadUrlRequest(
            ciphertextSize = request.ciphertextSize
        )

        return when (val result = baseRemoteImpl.post<PreviewUploadUrlDto>(
            route = urlBuilder("file-manager/v1/files/{fileId}/preview/upload-url", "fileId" to fileId),
            body = dtoRequest
        )) {
            is ResultState.Success -> {
                val dto = result.data
                val returnedFileId = dto?.fileId.orEmpty()
                val returnedUrl = dto?.url.orEmpty()

                // The explicit null check lets dto.expiresAt be read without a safe call in the
                // success branch.
                if (dto == null || returnedFileId.isBlank() || returnedUrl.isBlank()) {
                    ResultState.Error(
                        ErrorEntity.Error(responseCode = 500),
                    )
                } else {
                    ResultState.Success(
                        data = PreviewUploadUrlResult(
                            fileId = returnedFileId,
                            url = returnedUrl,
                            expiresAt = dto.expiresAt
                        ),
                        responseCode = result.responseCode
                    )
                }
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    override suspend fun confirmPreviewUpload(
        fileId: String,
        request: PreviewConfirmRequest
    ): ResultState<Unit> {
        val dtoRequest = dto.request.PreviewConfirmRequest(
            etag = request.etag
        )

        // The reply has no body to map, so the client's result, success or error, is returned
        // directly.
        return baseRemoteImpl.post<Unit>(
            route = urlBuilder("file-manager/v1/files/{fileId}/preview/confirm", "fileId" to fileId),
            body = dtoRequest
        )
    }
}
