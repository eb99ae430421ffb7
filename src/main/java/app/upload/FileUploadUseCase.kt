/*
 * Prepares chat attachments for upload: it shrinks images and videos before sending, moves picked
 * files into local storage, and serializes uploads per chat. Image and video shrinking each read
 * the staged file and return a new StagedOutgoingFile. If the work fails or changes nothing, they
 * return the original file unchanged. A successful result deletes the source file, so callers must
 * switch to the returned path. Attachment preparation caches a preview, trims the cache in the
 * background, and then hands the attachment to the background upload manager. Upload work runs
 * under a mutex held per chat id.
 */
package app.upload

import android.content.ContentResolver
import android.net.Uri
import dataModel.Message
import app.files.BitmapCompressor
import app.core.FileUtils
import app.files.NetworkChecker
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.AttachmentRepository
import repository.ChatRepository
import repository.FileUploadRepository
import repository.SocketRepository
import utils.mediaDownload.MediaCache

/**
 * Holds plain mutable maps and sets next to coroutine mutexes, because its scope runs on the
 * multi-threaded Default dispatcher.
 */
class FileUploadUseCase(private val fileStore: FileUtils,
    private val fileUploadRepository: FileUploadRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository,
    private val imageProcessor: BitmapCompressor,
    private val backgroundUploadManager: BackgroundUploadManager,
    private val mediaCache: MediaCache,
    private val networkChecker: NetworkChecker,
) : FileUploadUseCase2 {

    // ── Progress events ───────────────────────────────────────────────────────

    private val _progress = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * With replay = 0, a subscriber only sees events emitted after it subscribes.
     */
    private val progressFlow: SharedFlow<Any> = _progress.asSharedFlow()

    /**
     * The 64-slot buffer with DROP_OLDEST means emits never suspend on slow collectors; the oldest
     * unread error is discarded instead.
     */
    private val _errors = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val errorFlow: SharedFlow<Any> = _errors.asSharedFlow()

    /**
     * SupervisorJob keeps one failed background job, such as a cache trim, from cancelling the
     * other jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * A plain map is not thread-safe, so lookups and inserts must not race across
     * Default-dispatcher threads.
     */
    private val mutexesByKey = mutableMapOf<String, Mutex>()
    private val mutexLock = Mutex()

    private val emitLock = Mutex()

    /**
     * A plain set shared across coroutines, with the same thread-safety limits as the mutex map.
     */
    private val cancelledIds = mutableSetOf<String>()
    private val aliasMutex = Mutex()

    private val activeUploadIds = mutableSetOf<String>()
    private val activeUploadMutex = Mutex()

    /**
     * The deferred and message-exists checks run before and after the preview work. That way, a
     * message that is deferred or deleted while the preview is being built never gets scheduled.
     */
    private suspend fun prepareAttachment(messageId: String, chatId: String, metadata: AddContactActionObject) {
        if (isDeferred(messageId)) return
        chatRepository.getMessageById(messageId) ?: return
        val initialPreview = prepareMediaPreview(metadata.attachment)
        if (initialPreview != null) mediaCache.putPreview(metadata.attachment.id, initialPreview)
        // Fire-and-forget: preparation does not wait for the trim to finish.
        scope.launch { mediaCache.trimCache() }
        if (isDeferred(messageId)) return
        chatRepository.getMessageById(messageId) ?: return
        backgroundUploadManager.scheduleUpload(metadata.attachment.id, chatId)
    }

    /**
     * Appends [ext] to [name] when the name has no extension, unless [ext] is "file".
     */
    private fun withExtension(name: String, ext: String): String {
        // For example, name "photo" with ext "png" gives "photo.png", while "photo.jpg" or ext
        // "file" leaves the name unchanged.
        val needsExt = name.substringAfterLast('.', "").isBlank() && ext != "file"
        return if (needsExt) "$name.$ext" else name
    }

    /**
     * Compresses a local image file for chat upload via [FileUtils.compressImageForUpload]
     * (max long edge 1920 px, target 1,500,000 bytes).
     *
     * If the compressed bytes differ from the original and are written to disk as a JPEG, the
     * original's local path is deleted and a new [StagedOutgoingFile] pointing to the JPEG is
     * returned. Otherwise the original staged file is returned unchanged.
     */
    private suspend fun compressImage(
        localPath: String,
        fileName: String,
        mimeType: String,
        sizeInBytes: Long,
    ): StagedOutgoingFile {
        val bytes = fileStore.readFileBytes(localPath) ?: return StagedOutgoingFile(localPath, sizeInBytes, fileName, mimeType)
        val compressed = fileStore.compressImageForUpload(
            imageBytes = bytes,
            maxLongEdgePx = 1920,
            targetBytes = 1_500_000L,
            useExifOrientation = false,
        ) ?: return StagedOutgoingFile(localPath, sizeInBytes, fileName, mimeType)
        // The same bytes back mean nothing was compressed.
        if (compressed.contentEquals(bytes)) return StagedOutgoingFile(localPath, sizeInBytes, fileName, mimeType)
        // Only the last extension is swapped: "/cache/a.png" becomes "/cache/a.jpg", and a path
        // with no dot just gains ".jpg".
        val outputPath = "${localPath.substringBeforeLast('.')}.jpg"
        val saved = try {
            // writeBytes overwrites any existing file at outputPath.
            File(outputPath).also { it.parentFile?.mkdirs() }.writeBytes(compressed)
            true
        } catch (e: Exception) {
            log.e { "FileUtils: Failed to save bytes to file: ${e.message}" }
            false
        }
        if (!saved) {
            log.w { "FileUploadUseCase: failed to write compressed image — keeping original" }
            return StagedOutgoingFile(localPath, sizeInBytes, fileName, mimeType)
        }
        // When the source already ends in .jpg, outputPath equals localPath and the compressed
        // bytes have replaced it in place, so deleting it would lose the upload.
        if (outputPath != localPath) fileStore.deleteFile(localPath)
        val jpegName = "${fileName.substringBeforeLast('.')}.jpg"
        log.i { "FileUploadUseCase: compressed chat image ${sizeInBytes}B → ${compressed.size}B" }
        return StagedOutgoingFile(outputPath, compressed.size.toLong(), jpegName, "image/jpeg")
    }

    /**
     * Downscales a local video file to a max long edge of 1920 px and returns the output
     * as a staged file. If the transcode fails or is a no-op, returns the original staged file.
     */
    private suspend fun downscaleVideo(
        localPath: String,
        fileName: String,
        mimeType: String,
        sizeInBytes: Long,
    ): StagedOutgoingFile {
        val out = withContext(Dispatchers.IO) {
            fileStore.downscaleVideoForShareUpload(
                inputPath = localPath,
                maxLongEdgePx = 1920,
                progressCallback = null,
            )
        }
        if (out.isNullOrBlank() || out == localPath) {
            return StagedOutgoingFile(localPath, sizeInBytes, fileName, mimeType)
        }
        // A size of zero or less is treated as unknown, so the original size is reported instead.
        val outSize = fileStore.getFileSize(out).takeIf { it > 0 } ?: sizeInBytes
        if (out != localPath) fileStore.deleteFile(localPath)
        val newName = "${fileName.substringBeforeLast('.')}.mp4"
        log.i { "FileUploadUseCase: downscaled chat video ${sizeInBytes}B → ${outSize}B (max long edge 1920)" }
        return StagedOutgoingFile(out, outSize, newName, "video/mp4")
    }

    /**
     * Moves [uri] to [destinationPath]: `content://` URIs are copied through
     * [android.content.ContentResolver]; other URIs are moved with [File.renameTo], falling back
     * to copy and delete. Tries up to three times, 120 ms apart.
     */
    private suspend fun moveFileFromUri(uri: String, destinationPath: String): Boolean {
        repeat(3) {
            val ok = try {
                run attempt@{
                    val parsed = Uri.parse(uri) ?: return@attempt false
                    fileStore.ensureCacheDir()
                    val dest = File(destinationPath).also { f -> f.parentFile?.mkdirs() }
                    if (parsed.scheme == ContentResolver.SCHEME_CONTENT) {
                        // A null stream from the resolver counts as a failed attempt and triggers
                        // a retry.
                        fileStore.application.contentResolver.openInputStream(parsed)?.use { stream ->
                            dest.outputStream().use { stream.copyTo(it) }
                        } ?: return@attempt false
                        true
                    } else {
                        val src = File(parsed.path ?: "")
                        if (!src.exists()) return@attempt false
                        // renameTo fails across filesystems, so the code falls back to copy and
                        // delete. copyTo without overwrite throws if dest already exists, and that
                        // lands in the catch as a failed attempt.
                        if (!src.renameTo(dest)) {
                            src.copyTo(dest)
                            src.delete()
                        }
                        true
                    }
                }
            } catch (e: Exception) {
                log.e { "moveFileFromUri failed: ${e.message}" }
                e.printStackTrace()
                false
            }
            if (ok) return true
            log.w { "FileUploadUseCase: moveFileFromUri attempt=${it + 1} failed uri=$uri" }
            // Waits only between attempts: after the first and second failures, not after the
            // third. The worst-case added delay is 240 ms.
            if (it < 2) delay(120)
        }
        return false
    }

    private suspend fun uploadSerialized(
        chatId: String,
        message: Message,
        pendingLocalPath: String,
        callback: UploadCallback,
    ) {
        val mutex = mutexFor(chatId)
        // Uploads for the same chat run one at a time, while different chats proceed in parallel.
        // Mutex waiters resume in arrival order.
        mutex.withLock {
            uploadFile(chatId, message, pendingLocalPath, callback)
        }
    }
}
