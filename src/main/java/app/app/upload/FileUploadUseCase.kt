package app.upload

import co.touchlab.kermit.Logger
import dataModel.Attachment
import dataModel.Message
import entity.ErrorEntity
import entity.ResultState
import entity.request.InitiateUploadRequest
import entity.request.UploadPart
import entity.response.InitiateUploadResult
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.core.FileUtils
import app.files.NetworkChecker
import repository.AttachmentRepository
import repository.ChatRepository
import repository.FileUploadRepository
import utils.mediaDownload.MediaCache

/**
 * Runs one outgoing attachment through a fixed pipeline: guards, local file lookup, optional image
 * compression, encryption, then either resuming a stored multipart session or starting a new one.
 * A new session has its parts uploaded in order and is then completed. Progress goes out on
 * _events as percentages: 5 at start, 10 to 85 while parts transfer, and 100 at the end.
 */
class FileUploadUseCase(
    private val fileUploadRepository: FileUploadRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val fileStore: FileUtils,
    private val mediaCache: MediaCache,
    private val networkChecker: NetworkChecker,
) : FileUploadUseCase2 {

    /**
     * The extra buffer of 16 lets tryEmit hand off events without suspending while collectors lag;
     * once the buffer is full, tryEmit returns false and that event is dropped.
     */
    private val _events = MutableSharedFlow<UploadEvent>(extraBufferCapacity = 16)
    private val _errorEvents = MutableSharedFlow<Error>(extraBufferCapacity = 16)
    private val mutexesByKey = mutableMapOf<String, Mutex>()
    private val activeAttachmentIds = mutableSetOf<String>()

    override suspend fun uploadFile(
        attachmentId: String,
        message: Message,
        displayName: String,
        onUploaded: suspend (String, String) -> Unit,
    ) {
        // Idempotency guard: if the attachment is already UPLOADED (terminal success),
        // don't kick off another upload.
        val existing = attachmentRepository.getAttachmentById(attachmentId)
        // Emitting 100 here lets observers that are still waiting see completion even though no
        // work is done.
        if (existing?.status == AttachmentStatus.UPLOADED) {
            Logger.i("FileUploadUseCase: $attachmentId already UPLOADED, skipping duplicate upload")
            emitProgress(attachmentId, 100)
            return
        }
        // Only the current online value is read, so a connection that drops after this check is
        // not caught here.
        if (!networkChecker.isOnline.value) {
            Logger.w(
                "FileUploadUseCase: offline — defer upload for $attachmentId " +
                    "(leave PENDING/SENDING for retry on reconnect)",
            )
            deferOfflineSend(attachmentId, message.id)
            return
        }
        // Reports 5 % before any file work so the UI shows the upload has started.
        emitProgress(attachmentId, 5)
        var uploadKey = attachmentId
        // Re-reads the row; if it has vanished the method returns silently, without marking
        // anything failed.
        var current = attachmentRepository.getAttachmentById(attachmentId) ?: return
        // The file found may sit at a different path than the stored localPath; in that case only
        // the in-memory copy is updated below, not the repository row.
        val existingPath = findExistingFile(current)
        if (existingPath == null) {
            Logger.e(
                "FileUploadUseCase: outgoing file missing for $attachmentId " +
                    "(localPath=${current.localPath}) — marking FAILED",
            )
            markFailed(attachmentId, message.id, ErrorEntity.Error(statusCode = 404))
            return
        } else if (existingPath != current.localPath) {
            Logger.i(
                "FileUploadUseCase: recovered outgoing file for $attachmentId at $existingPath",
            )
            current = current.copy(localPath = existingPath)
        }
        // A file that exists but cannot be read fails the same way as a missing one, with status
        // 404.
        val fileBytes =
            fileStore.readFileBytes(existingPath) ?: run {
                Logger.e("FileUploadUseCase: failed to read outgoing file $existingPath")
                markFailed(attachmentId, message.id, ErrorEntity.Error(statusCode = 404))
                return
            }
        // Only images are recompressed, to at most 1920 px per side and a 1,500,000-byte budget; a
        // null result falls back to the original bytes.
        val uploadBytes = if (current.type == AttachmentType.IMAGE) {
            fileStore.compressImageForUpload(
                bytes = fileBytes,
                maxDim = 1920,
                targetByteBudget = 1500000L,
                centerCrop = true,
            ) ?: fileBytes
        } else {
            fileBytes
        }
        // The compressed bytes are encrypted, so every later size and part split is based on the
        // ciphertext, not the original file.
        val encrypted = encryptAttachment(
            uploadKey,
            current,
            uploadBytes,
            resolveEncryptionKey(current),
        )
        // Reloads the stored row, which discards the recovered localPath copy made above.
        current = attachmentRepository.getAttachmentById(uploadKey) ?: return
        val encryptedBytes = encrypted.encryptedBytes

        // Resume an interrupted multipart session when one is stored on the attachment.
        val uploadSessionId = current.uploadSessionId?.takeUnless { it.isBlank() }
        if (uploadSessionId != null) {
            // Missing part counts and sizes are passed as 0. A false result falls through to a
            // brand-new session.
            val resumed = resumeUpload(
                uploadKey,
                message,
                current,
                displayName,
                uploadSessionId,
                current.uploadTotalParts ?: 0,
                current.uploadPartSize ?: 0L,
                encryptedBytes,
                encrypted.fileKey,
                encrypted.fileIv,
                uploadBytes.size.toLong(),
            )
            if (resumed) {
                return
            }
        }

        // The size announced to the server is the encrypted length.
        val state = fileUploadRepository.initiateUpload(
            InitiateUploadRequest(encryptedBytes.size.toLong(), resolveChatId(message.chatId)),
        )
        if (state !is ResultState.Success) {
            markFailed(uploadKey, message.id, (state as ResultState.Error<InitiateUploadResult>).error)
            return
        }
        val result = state.data ?: run {
            markFailed(uploadKey, message.id, ErrorEntity.Error(statusCode = 500))
            return
        }
        val sessionId = result.sessionId
        val fileId = result.fileId
        // The session is registered under both the local key and the server fileId, and the key is
        // mapped to the fileId, so either id can look it up.
        UploadSessionRegistry.registerSession(uploadKey, sessionId)
        UploadSessionRegistry.registerSession(fileId, sessionId)
        UploadSessionRegistry.registerFileId(uploadKey, fileId)
        assignFileId(attachmentId, fileId)
        // The callback runs as soon as the fileId is known, before any part bytes are sent.
        onUploaded(attachmentId, fileId)

        // Fall back to an even split when the server gives no part size.
        val partSize = result.partSize
            ?: result.partUrls.firstOrNull()?.size
            ?: ((encryptedBytes.size + result.partUrls.size - 1) / result.partUrls.size.coerceAtLeast(1)).toLong()
        attachmentRepository.updateUploadSession(uploadKey, sessionId, result.partUrls.size, partSize)
        attachmentRepository.updateAttachmentWithUploadId(
            attachmentId,
            fileId,
            current.fileName,
            null,
            100,
            encryptedBytes.size.toLong(),
            AttachmentStatus.UPLOADING,
        )
        // The file key is cached under the server fileId only when encryption produced one.
        encrypted.fileKey?.let { mediaCache.put(fileId, it) }
        chatRepository.updateMessageStatus(message.id, MessageStatus.SENDING)

        val partUrls = result.partUrls
        // With one part URL, the whole payload is sent as a single chunk. With none, the loop
        // below sends nothing.
        val chunks: List<ByteArray> = if (partUrls.size <= 1) {
            listOf(encryptedBytes)
        } else {
            val sizes = partUrls.sortedBy { it.partNumber }.map { it.size }
            if (sizes.any { it == null }) {
                // Some part sizes are unknown: split evenly across all parts.
                val count = partUrls.size
                // Ceiling division; for example, 10 bytes over 3 parts gives chunks of 4, 4 and 2.
                // With 2 bytes over 3 parts the chunks are 1, 1 and an empty array.
                val chunkSize = (encryptedBytes.size + count - 1) / count
                (0 until count).map { index ->
                    val start = index * chunkSize
                    val end = minOf(start + chunkSize, encryptedBytes.size)
                    if (start >= encryptedBytes.size) ByteArray(0) else encryptedBytes.sliceArray(start until end)
                }
            } else {
                // Split by the server's part sizes; the last part takes the remainder.
                val sized = ArrayList<ByteArray>()
                var offset = 0
                // For example, sizes 4, 4, 4 with 14 bytes give 4, 4 and 6, because the last part
                // absorbs whatever is left.
                sizes.forEachIndexed { index, size ->
                    val partLength = size!!.toInt()
                    val end = if (index == sizes.lastIndex) {
                        encryptedBytes.size
                    } else {
                        minOf(partLength + offset, encryptedBytes.size)
                    }
                    sized.add(if (offset >= encryptedBytes.size) ByteArray(0) else encryptedBytes.sliceArray(offset until end))
                    offset = end
                }
                sized
            }
        }

        // Both a null and a blank MIME type become the generic binary type.
        val mimeType = (current.mimeType ?: "").let { if (it.isBlank()) "application/octet-stream" else it }
        val uploadedParts = ArrayList<UploadPart>()
        // The floor of 1 keeps the progress divisions below from dividing by zero on an empty
        // payload.
        val totalBytes = encryptedBytes.size.toLong().coerceAtLeast(1L)
        var uploadedBytes = 0L
        // Starting at -1 lets the first computed value always be emitted. After that, only
        // increases are emitted, so progress never moves backwards.
        var lastProgress = -1
        result.partUrls.forEachIndexed { index, partUrl ->
            coroutineContext.ensureActive()
            val chunk = chunks[index]
            val etag = uploadPart(sessionId, partUrl, chunk, mimeType) { sentBytes ->
                // Maps this part's transfer onto the 10..85 % band of the overall progress.
                val progress = (
                    ((uploadedBytes + minOf(sentBytes, chunk.size.toLong())) * 75 / totalBytes).toInt() + 10
                    ).coerceIn(10, 85)
                if (progress > lastProgress) {
                    lastProgress = progress
                    _events.tryEmit(UploadEvent.Progress(uploadKey, progress))
                }
            }
            // A part with no etag fails the whole upload with status 500 and skips completion.
            if (etag == null) {
                markFailed(uploadKey, message.id, ErrorEntity.Error(statusCode = 500))
                return
            }
            uploadedParts.add(UploadPart(partUrl.partNumber, etag))
            uploadedBytes += chunk.size.toLong()
            // Recomputes progress from whole finished parts, stores it on the attachment and emits
            // it even if the callback already reported the same value.
            val progress = ((uploadedBytes * 75 / totalBytes).toInt() + 10).coerceIn(10, 85)
            lastProgress = progress
            attachmentRepository.updateUploadedChunks(uploadKey, progress)
            emitProgress(uploadKey, progress)
        }

        // When completion reports false, the method returns without marking the attachment
        // uploaded or emitting 100.
        val completed = finishUpload(
            sessionId,
            fileId,
            uploadedParts,
            uploadKey,
            message,
            encrypted.fileKey,
            encrypted.fileIv,
            false,
        )
        if (!completed) {
            return
        }
        // UPLOADED is set only after completion succeeds; it is the state the duplicate guard at
        // the top checks on later calls.
        attachmentRepository.updateStatus(uploadKey, AttachmentStatus.UPLOADED)
        // Passes the pre-encryption size, which is the compressed size for images.
        onUploadFinished(message, displayName, uploadKey, uploadBytes.size.toLong())
        emitProgress(uploadKey, 100)
    }
}
