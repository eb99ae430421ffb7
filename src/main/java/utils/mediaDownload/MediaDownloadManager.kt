package utils.mediaDownload

import app.core.FileUtils
import app.core.MediaTypes
import app.crypto3.CryptoUtils
import app.config.LogLevel2
import app.logging.Log2
import app.chat.status.AttachmentType
import download.DownloadScope
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * Centralized media download manager.
 */
class MediaDownloadManager(
    private val downloader: MediaDownloader,
    internal val cacheManager: AttachmentStore,
    internal val fileUtils: FileUtils,
    private val previewFetcher: suspend () -> String
) {
    /**
     * SupervisorJob keeps one failed download or preview from cancelling the scope and every other
     * child; Dispatchers.IO suits the blocking file, network and cipher work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal val _state = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    val state: StateFlow<Map<String, DownloadState>> = _state.asStateFlow()

    internal val queue = mutableListOf<DownloadTask>()
    internal val queueMutex = Mutex()
    internal val activeJobs = mutableMapOf<String, Job>()
    internal val jobsMutex = Mutex()
    internal val inFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val maxConcurrent = 3
    private val maxRetries = 1
    internal val retryCounts: MutableMap<String, Int> = ConcurrentHashMap()
    private val workerMutex = Mutex()
    internal val pendingPreviews = mutableMapOf<String, Deferred<String?>>()
    internal val previewMutex = Mutex()

    private companion object {
        /** Retries after the first preview download attempt. */
        const val MAX_PREVIEW_RETRIES = 2
    }

    suspend fun fetchPreview(
        uploadId: String,
        decryptionMaterial: AttachmentDecryptionMaterial?
    ): String? {
        // Serve from cache when a usable preview already exists.
        getCachedPreview(uploadId)?.let { return it }

        // Concurrent callers for the same uploadId share one Deferred, so only one download runs
        // and all of them await its result.
        return previewMutex.withLock {
            pendingPreviews[uploadId] ?: scope.async {
                loadPreviewLocked(uploadId, decryptionMaterial)
            }.also { pendingPreviews[uploadId] = it }
        }.await()
    }

    /**
     * Download task loop with progressive-backoff retry.
     *
     * Semantics:
     * - A `null` download result or a thrown download error is treated as a transient
     *   failure and retried after a growing delay.
     * - Non-image bytes are rejected with a Warn log rather than cached.
     */
    internal suspend fun loadPreview(
        uploadId: String,
        decryptionMaterial: AttachmentDecryptionMaterial?
    ): String? {
        // Checks the cache again because another call may have stored the preview after the
        // caller's first check.
        getCachedPreview(uploadId)?.let { return it }

        // Runs at most MAX_PREVIEW_RETRIES + 1 = 3 attempts.
        repeat(MAX_PREVIEW_RETRIES + 1) { attempt ->
            val rawBytes = try {
                // previewFetcher is called on every attempt, so each retry gets a fresh value from
                // it.
                downloader.downloadPreviewBytes(uploadId, previewFetcher())
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the loop instead of being counted as a transient
                // failure.
                throw e
            } catch (e: Exception) {
                Log2.logger.log(
                    level = LogLevel2.Error,
                    message = "MediaDownloadManager: preview download threw for $uploadId " +
                        "(attempt=${attempt + 1}) — ${e.message}"
                )
                null
            }

            if (rawBytes == null) {
                // Back off before the next attempt while rounds remain.
                if (attempt < MAX_PREVIEW_RETRIES) {
                    // Waits 250 ms after the first attempt and 500 ms after the second; the final
                    // attempt has no delay.
                    delay(250L * (attempt + 1))
                }
                // Skips to the next attempt, like continue.
                return@repeat
            }

            // Decrypt if we have material. A decryption failure ends the attempts.
            val previewBytes = if (decryptionMaterial != null) {
                try {
                    decryptAttachment(rawBytes, decryptionMaterial)
                } catch (e: Exception) {
                    Log2.logger.log(
                        level = LogLevel2.Error,
                        message = "MediaDownloadManager: preview decrypt failed for $uploadId — ${e.message}"
                    )
                    // Decryption errors, including a SHA-256 mismatch or bad key/IV length, return
                    // null at once with no further attempts.
                    return null
                }
            } else {
                rawBytes
            }

            // Reject non-image payloads before they reach the cache. Magic-byte check for
            // JPEG, PNG, GIF and WebP.
            val looksLikeImage = previewBytes.size >= 3 && (
                (previewBytes[0] == 0xFF.toByte() && previewBytes[1] == 0xD8.toByte()) ||
                    (previewBytes.size >= 8 && previewBytes[0] == 0x89.toByte() &&
                        previewBytes[1] == 0x50.toByte() && previewBytes[2] == 0x4E.toByte() &&
                        previewBytes[3] == 0x47.toByte()) ||
                    (previewBytes.size >= 6 && previewBytes[0] == 0x47.toByte() &&
                        previewBytes[1] == 0x49.toByte() && previewBytes[2] == 0x46.toByte()) ||
                    (previewBytes.size >= 12 && previewBytes[0] == 0x52.toByte() &&
                        previewBytes[1] == 0x49.toByte() && previewBytes[2] == 0x46.toByte() &&
                        previewBytes[3] == 0x46.toByte() && previewBytes[8] == 0x57.toByte() &&
                        previewBytes[9] == 0x45.toByte() && previewBytes[10] == 0x42.toByte() &&
                        previewBytes[11] == 0x50.toByte())
                )
            if (!looksLikeImage) {
                Log2.logger.log(
                    level = LogLevel2.Warn,
                    message = "MediaDownloadManager: preview for $uploadId is not a decodable image " +
                        "(${previewBytes.size} bytes) — refusing to cache"
                )
                return null
            }

            val savedPath = cacheManager.saveRawBytes(
                uploadId = uploadId,
                bytes = previewBytes
            )

            // A path is returned only when the stored file passes the media-file check.
            if (savedPath != null && MediaTypes.isMediaFile(savedPath)) return savedPath
            // Save failed or the stored file is unusable: delete it so the next attempt starts clean.
            if (savedPath != null) fileUtils.deleteFile(savedPath)
            // Uses the same backoff as a failed download.
            if (attempt < MAX_PREVIEW_RETRIES) {
                delay(250L * (attempt + 1))
            }
        }
        return null
    }

    fun queueUpload(
        uploadId: String,
        attachmentType: AttachmentType,
        url: String?,
        priority: DownloadPriority,
        decryptionMaterial: AttachmentDecryptionMaterial?
    ) {
        // Returns before the task is queued; the work runs on the scope.
        scope.launch {
            startDownloadTask(uploadId, url, attachmentType, priority, decryptionMaterial)
        }
    }

    fun cancelUpload(uploadId: String) {
        scope.launch {
            cancelDownloadTask(uploadId)
        }
    }

    /**
     * Returns the cached preview path for [uploadId], or null if no usable cache entry exists.
     * A cached path that fails the media-file check is deleted, so the next [fetchPreview]
     * downloads it again.
     */
    fun getCachedPreview(uploadId: String): String? {
        val candidate = fileUtils.getThumbnailPath(uploadId) ?: return null
        if (MediaTypes.isMediaFile(candidate)) return candidate
        Log2.logger.log(
            level = LogLevel2.Warn,
            message = "MediaDownloadManager: dropping corrupt thumbnail for $uploadId at $candidate"
        )
        fileUtils.deleteFile(candidate)
        return null
    }

    internal suspend fun addToQueue(task: DownloadTask) {
        queueMutex.withLock {
            // Keeps at most one queued task per uploadId; re-adding replaces the old entry.
            queue.removeAll { it.uploadId == task.uploadId }
            queue.add(task)
            // The head of the list is taken first: lowest priority value, then earliest createdAt
            // among ties.
            queue.sortWith(compareBy({ it.priority }, { it.createdAt }))
        }
        setItemState(task.uploadId, DownloadState.Queued)
        // Every enqueue starts a worker loop.
        startWorker()
    }

    private suspend fun startDownload(task: DownloadTask) {
        if (inFlight.contains(task.uploadId)) return

        val job = scope.launch(start = CoroutineStart.LAZY) {
            mediaDownloadTask(task)
        }
        // Registered here so the job counts toward maxConcurrent in dequeueNext; started only
        // once registered, so its own cleanup always finds it.
        jobsMutex.withLock { activeJobs[task.uploadId] = job }
        job.start()
    }

    /**
     * Downloads one task into its partial file (resuming after the bytes already there), then
     * decrypts it, or stores it as it is when the task has no material, and publishes Completed.
     * The job then frees its slot and the worker takes the next task; a failure goes to
     * onDownloadFailed after that.
     */
    private suspend fun mediaDownloadTask(task: DownloadTask) {
        val uploadId = task.uploadId
        var failure: Exception? = null
        inFlight.add(uploadId)
        try {
            setItemState(uploadId, DownloadState.Downloading(0f))
            val scope = when (task.attachmentType) {
                AttachmentType.IMAGE -> DownloadScope.PHOTO
                AttachmentType.VIDEO -> DownloadScope.VIDEO
                AttachmentType.AUDIO -> DownloadScope.AUDIO
                else -> DownloadScope.FILE
            }
            val result = downloader.downloadToFile(
                uploadId, previewFetcher(), cacheManager.partialPath(uploadId),
                cacheManager.partialSize(uploadId), task.priority, scope
            ) { setItemState(uploadId, DownloadState.Downloading(it)) }
            if (result.discardPartial) cacheManager.discardPartial(uploadId)
            if (!result.success) throw IOException("download of $uploadId stopped at ${result.bytesOnDisk} bytes")
            setItemState(uploadId, DownloadState.DownloadingCompleted)
            val data = cacheManager.readPartial(uploadId) ?: throw IOException("nothing downloaded for $uploadId")
            val material = task.encryption
            val path = (if (material != null) {
                cacheManager.decryptToFile(uploadId, data, material, task.attachmentType)
            } else {
                cacheManager.saveImageToCache(uploadId, data, task.attachmentType)
            }) ?: throw IOException("could not store $uploadId")
            cacheManager.discardPartial(uploadId)
            retryCounts.remove(uploadId)
            val thumb = fileUtils.getThumbnailPath(uploadId) ?: cacheManager.generateForType(uploadId, path, task.attachmentType)
            setItemState(uploadId, DownloadState.Completed(path, thumb))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure = e
        } finally {
            inFlight.remove(uploadId)
            withContext(NonCancellable) { jobsMutex.withLock { activeJobs.remove(uploadId) } }
            startWorker()
        }
        // Requeued only once its slot is free: a worker that took the retry while this id was
        // still in flight would drop it.
        failure?.let { onDownloadFailed(task, it) }
    }

    private suspend fun onDownloadFailed(task: DownloadTask, e: Exception) {
        val uploadId = task.uploadId
        val retries = retryCounts.getOrElse(uploadId) { 0 }

        Log2.logger.log(
            level = LogLevel2.Error,
            message = "MediaDownloadManager: Download failed for $uploadId: ${e.message}"
        )

        // With maxRetries = 1, the first failure requeues the task at its own priority (a HIGH one
        // would pass the auto-download policy a NORMAL one was refused by) and the second marks it
        // Failed.
        if (retries < maxRetries) {
            retryCounts[uploadId] = retries + 1
            Log2.logger.log(
                level = LogLevel2.Info,
                message = "MediaDownloadManager: Retrying download for $uploadId (attempt ${retries + 1})"
            )
            addToQueue(task)
        } else {
            setItemState(uploadId, DownloadState.Failed(e))
            // Clears the counter so a later queueUpload for the same uploadId starts with a full
            // retry budget.
            retryCounts.remove(uploadId)
        }
    }

    internal fun setItemState(uploadId: String, state: DownloadState) {
        // update applies the change atomically, and building a new map makes the StateFlow emit
        // it.
        _state.update { it + (uploadId to state) }
    }

    private suspend fun dequeueNext(): DownloadTask? {
        jobsMutex.withLock {
            // Returns null once 3 jobs are registered, even if tasks are waiting.
            if (activeJobs.size >= maxConcurrent) return null
        }

        return queueMutex.withLock {
            if (queue.isNotEmpty()) queue.removeAt(0) else null
        }
    }

    private fun startWorker() {
        scope.launch {
            // Starts queued tasks until the queue is empty or maxConcurrent jobs run.
            workerMutex.withLock {
                while (true) startDownload(dequeueNext() ?: break)
            }
        }
    }

    internal suspend fun reprioritize(uploadId: String, priority: DownloadPriority) {
        queueMutex.withLock {
            val index = queue.indexOfFirst { it.uploadId == uploadId }
            if (index >= 0) {
                val task = queue[index]
                // Only moves a task toward a lower level and never demotes it. Ids that are not
                // queued are ignored.
                if (task.priority.level > priority.level) {
                    queue.removeAt(index)
                    queue.add(task.copy(priority = priority))
                    queue.sortWith(compareBy({ it.priority }, { it.createdAt }))
                }
            }
        }
    }

    /** Validate and decrypt raw attachment bytes using the provided material. */
    @OptIn(ExperimentalEncodingApi::class)
    fun decryptAttachment(rawBytes: ByteArray, mat: AttachmentDecryptionMaterial): ByteArray {
        // Hashes the ciphertext and checks it before decrypting. check throws
        // IllegalStateException and require throws IllegalArgumentException.
        val expectedSha256 = Base64.decode(mat.sha256)
        val actualSha256 = CryptoUtils.sha256Digest(rawBytes)
        check(actualSha256.contentEquals(expectedSha256)) {
            "Attachment integrity check failed: SHA-256 mismatch"
        }

        val keyBytes = Base64.decode(mat.key)
        val ivBytes = Base64.decode(mat.iv)
        // A 32-byte key selects AES-256, and 12 bytes is the standard GCM IV length.
        require(keyBytes.size == 32) { "AES key must be 32 bytes, got ${keyBytes.size}" }
        require(ivBytes.size == 12) { "GCM IV must be 12 bytes, got ${ivBytes.size}" }

        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        val keySpec = javax.crypto.spec.SecretKeySpec(keyBytes, "AES")
        // Uses a 128-bit tag. doFinal verifies it and throws if the ciphertext or tag was altered.
        val gcmSpec = javax.crypto.spec.GCMParameterSpec(128, ivBytes)
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, gcmSpec)
        return cipher.doFinal(rawBytes)
    }
}
