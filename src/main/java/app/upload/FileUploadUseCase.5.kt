/*
 * Uploads file parts and preview images through the repository and reports failure by returning
 * null or returning early after a warning log. A part upload that fails is retried once with a
 * freshly requested URL. The preview upload runs in order: request a URL, PUT the JPEG bytes, then
 * confirm with the returned ETag. HTTP 409 responses get special handling at the URL and confirm
 * steps. A mutex map, guarded by its own lock, lets two IDs share one Mutex.
 */
package app.upload

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.files.BitmapCompressor
import app.core.FileUtils
import entity.ResultState
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest
import entity.response.PartUrl
import entity.response.PreviewUploadUrlResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.FileUploadRepository
import repository.SocketRepository

// Use case for file uploads.
class FileUploadUseCase : FileUploadUseCase2 {
    private val fileUploadRepository: FileUploadRepository
    private val socketRepository: SocketRepository
    private val fileStore: FileUtils
    private val appContext: BitmapCompressor
    private val aliasLock = Mutex()
    /**
     * Maps an ID to a mutex, and after linking several keys can point to the same Mutex instance.
     */
    private val mutexesByKey = mutableMapOf<String, Mutex>()
    /**
     * In the shown code every read or write of mutexesByKey happens while this lock is held.
     */
    private val mutexLock = Mutex()

    constructor(
        fileUploadRepository: FileUploadRepository,
        socketRepository: SocketRepository,
        fileStore: FileUtils,
        appContext: BitmapCompressor
    ) {
        this.fileUploadRepository = fileUploadRepository
        this.socketRepository = socketRepository
        this.fileStore = fileStore
        this.appContext = appContext
    }

    /**
     * Returns the part's ETag, or null when both PUTs fail or no fresh URL comes back; the retry
     * reuses the same bytes, content type and callback.
     */
    suspend fun uploadPartWithRetry(
        uploadId: String, partUrl: PartUrl, bytes: ByteArray,
        contentType: String, callback: PartUploadCallback
    ): String? {
        val etag = fileUploadRepository.uploadPartToS3(partUrl.url, bytes, contentType, callback)
        if (etag is ResultState.Success) return etag.data
        // Retry once on S3 PUT failure with a fresh URL
        val logger = LogRegistry.logger
        if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
            logger.log(LogLevel2.Warn, "Part ${partUrl.partNumber} PUT failed, refreshing URL and retrying")
        }
        // Only one retry is made. A failed refresh or one with null data ends with null instead of
        // a second PUT.
        val refreshed = fileUploadRepository.refreshPartUrl(uploadId, partUrl.partNumber)
        if (refreshed !is ResultState.Success) return null
        val freshUrl = refreshed.data?.url ?: return null
        val retryEtag = fileUploadRepository.uploadPartToS3(freshUrl, bytes, contentType, callback)
        return (retryEtag as? ResultState.Success)?.data
    }

    suspend fun uploadPreview(uploadId: String, bytes: ByteArray) {
        // A 409 on the first preview URL request is retried once after a short delay.
        val urlResult = run {
            // Because run is inline, each return inside this block exits uploadPreview itself. For
            // example, a 409 on attempt 0 waits 750 ms and sets attempt to 1. The next pass then
            // either succeeds and breaks, or returns, so result is always a Success once the loop
            // ends.
            var attempt = 0
            var result: ResultState<PreviewUploadUrlResult>? = null
            while (attempt < 2) {
                val candidate = fileUploadRepository.requestPreviewUploadUrl(
                    uploadId,
                    PreviewUploadUrlRequest(contentLength = bytes.size)
                )
                when (candidate) {
                    is ResultState.Success -> {
                        result = candidate
                        break
                    }

                    is ResultState.Error -> {
                        if (candidate.error.responseCode == 409 && attempt == 0) {
                            val logger = LogRegistry.logger
                            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                                logger.log(
                                    LogLevel2.Warn,
                                    "Preview URL 409 for $uploadId (attempt 1) — waiting for /complete visibility then retrying"
                                )
                            }
                            kotlinx.coroutines.delay(750)
                            attempt++
                            continue
                        }
                        if (candidate.error.responseCode == 409) {
                            val logger = LogRegistry.logger
                            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                                logger.log(
                                    LogLevel2.Warn,
                                    "Preview URL 409 for $uploadId after retry — skipping preview"
                                )
                            }
                            return
                        }
                        val logger = LogRegistry.logger
                        if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                            logger.log(
                                LogLevel2.Warn,
                                "Preview URL request failed for $uploadId code=${candidate.error.responseCode} — skipping"
                            )
                        }
                        return
                    }
                }
            }
            result
        }
        // A Success with null data is logged and stops the preview. Any other state returns
        // without logging.
        val previewUrlResult = when (val r = urlResult) {
            is ResultState.Success -> {
                r.data ?: run {
                    val logger = LogRegistry.logger
                    if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, "Preview URL empty for $uploadId")
                    }
                    return
                }
            }

            else -> return
        }

        // The content type is always image/jpeg, whatever the bytes actually hold.
        val etag = fileUploadRepository.uploadPartToS3(
            previewUrlResult.url,
            bytes,
            "image/jpeg"
        ) as? ResultState.Success
        val etagValue = etag?.data
        // A failed PUT or a null ETag skips the confirm step, so nothing is bound for this upload.
        if (etagValue == null) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "Preview PUT failed for $uploadId")
            }
            return
        }

        // Binds the uploaded object to the upload by sending the ETag from the PUT above.
        val confirmPreview = fileUploadRepository.confirmPreviewUpload(
            uploadId,
            PreviewConfirmRequest(etag = etagValue)
        )
        // Every confirm error only logs, so the caller never learns that the preview failed. Only
        // the wording of the log differs between 409 and other codes.
        if (confirmPreview is ResultState.Error) {
            // A 409 at confirm is treated as the preview being already bound.
            if (confirmPreview.error.responseCode == 409) {
                val logger = LogRegistry.logger
                if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                    logger.log(
                        LogLevel2.Warn,
                        "Preview confirm 409 for $uploadId — treating as already bound"
                    )
                }
                return
            }
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(
                    LogLevel2.Warn,
                    "Preview confirm failed for $uploadId code=${confirmPreview.error.responseCode}"
                )
            }
        }
    }

    // Makes the resolved ID share the mutex of the original ID.
    suspend fun linkMutexKeys(filedId: String, resolvedId: String) {
        // Linking an ID to itself returns before taking the lock and leaves the map unchanged.
        if (filedId == resolvedId) return
        mutexLock.withLock {
            // If filedId has no mutex yet, one is created. resolvedId's previous entry is
            // overwritten, so with keys A and B, A's mutex then guards both.
            val canonical = mutexesByKey.getOrPut(filedId) { Mutex() }
            mutexesByKey[resolvedId] = canonical
        }
    }

    suspend fun cancelAllJobs() {
        // Every job returned by clearAll is cancelled, one after another.
        AttachmentRegistry.clearAll().forEach { it.cancel() }
    }
}
