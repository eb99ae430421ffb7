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
import android.content.Intent
import android.net.Uri
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.config.LogLevel2
import app.config.LogRegistry
import app.files.BitmapCompressor
import app.core.FileUtils
import app.files.HashtagUtils
import app.files.NetworkChecker
import co.touchlab.kermit.Logger
import app.crypto3.CryptoUtils
import app.core.VideoCompressor
import app.messaging2.VideoTooLarge
import dataModel.Attachment
import dataModel.Contact
import dataModel.Message
import dataModel.toFileInfo
import entity.ErrorEntity
import entity.ResultState
import entity.request.CompleteUploadRequest
import entity.request.InitiateUploadRequest
import entity.request.PreviewConfirmRequest
import entity.request.PreviewUploadUrlRequest
import entity.request.UploadPart
import entity.response.InitiateUploadResult
import entity.response.PartUrl
import entity.response.PreviewUploadUrlResult
import entity.response.UploadStatusResult
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.AttachmentRepository
import repository.ChatRepository
import repository.FileUploadRepository
import repository.SocketRepository
import usecase.AndroidFileUploadService
import utils.mediaDownload.MediaCache

/**
 * Holds plain mutable maps and sets next to coroutine mutexes, because its scope runs on the
 * multi-threaded Default dispatcher.
 */
class FileUploadUseCase(private val fileUtils: FileUtils,
    private val fileUploadRepository: FileUploadRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository,
    private val bitmapCompressor: BitmapCompressor,
    private val uploadServiceStarter: UploadServiceStarter,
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
    override val uploadProgressFlow: SharedFlow<Any> = _progress.asSharedFlow()

    private val log = Logger.withTag("FileUploadUseCase")

    /**
     * The 64-slot buffer with DROP_OLDEST means emits never suspend on slow collectors; the oldest
     * unread error is discarded instead.
     */
    private val _errors = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val errorFlow: SharedFlow<Any> = _errors.asSharedFlow()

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
    private val aliasLock = Mutex()

    private val activeUploadIds = mutableSetOf<String>()
    private val activeUploadMutex = Mutex()

    /**
     * The deferred and message-exists checks run before and after the preview work. That way, a
     * message that is deferred or deleted while the preview is being built never gets scheduled.
     */
    private suspend fun prepareAttachment(messageId: String, chatId: String, metadata: PreparedAttachment) {
        if (isDeferred(messageId)) return
        chatRepository.getMessageById(messageId) ?: return
        val initialPreview = prepareMediaPreview(metadata.attachment)
        if (initialPreview != null) mediaCache.putPreview(metadata.attachment.id, initialPreview)
        // Fire-and-forget: preparation does not wait for the trim to finish.
        scope.launch { mediaCache.trimCache() }
        if (isDeferred(messageId)) return
        chatRepository.getMessageById(messageId) ?: return
        uploadServiceStarter.startUploadService(metadata.attachment.id, chatId)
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
        val bytes = fileUtils.readFileBytes(localPath) ?: return StagedOutgoingFile(localPath, fileName, mimeType, sizeInBytes)
        val compressed = fileUtils.compressImageForUpload(
            inputBytes = bytes,
            maxEdgePx = 1920,
            targetMaxBytes = 1_500_000L,
            preferJpeg = false,
        ) ?: return StagedOutgoingFile(localPath, fileName, mimeType, sizeInBytes)
        // The same bytes back mean nothing was compressed.
        if (compressed.contentEquals(bytes)) return StagedOutgoingFile(localPath, fileName, mimeType, sizeInBytes)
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
            return StagedOutgoingFile(localPath, fileName, mimeType, sizeInBytes)
        }
        // When the source already ends in .jpg, outputPath equals localPath and the compressed
        // bytes have replaced it in place, so deleting it would lose the upload.
        if (outputPath != localPath) fileUtils.deleteFile(localPath)
        val jpegName = "${fileName.substringBeforeLast('.')}.jpg"
        log.i { "FileUploadUseCase: compressed chat image ${sizeInBytes}B → ${compressed.size}B" }
        return StagedOutgoingFile(outputPath, jpegName, "image/jpeg", compressed.size.toLong())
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
            with(VideoCompressor(fileUtils)) { compress(localPath) }
        }
        if (out.isNullOrBlank() || out == localPath) {
            return StagedOutgoingFile(localPath, fileName, mimeType, sizeInBytes)
        }
        // A size of zero or less is treated as unknown, so the original size is reported instead.
        val outSize = fileUtils.getFileSize(out).takeIf { it > 0 } ?: sizeInBytes
        if (out != localPath) fileUtils.deleteFile(localPath)
        val newName = "${fileName.substringBeforeLast('.')}.mp4"
        log.i { "FileUploadUseCase: downscaled chat video ${sizeInBytes}B → ${outSize}B (max long edge 1920)" }
        return StagedOutgoingFile(out, newName, "video/mp4", outSize)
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
                    fileUtils.ensureCacheDir()
                    val dest = File(destinationPath).also { f -> f.parentFile?.mkdirs() }
                    if (parsed.scheme == ContentResolver.SCHEME_CONTENT) {
                        // A null stream from the resolver counts as a failed attempt and triggers
                        // a retry.
                        fileUtils.application.contentResolver.openInputStream(parsed)?.use { stream ->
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

    /**
     * Shrinks a staged image or video for sending (documents are sent as they are) and returns
     * the file to upload with its final path, name, mime type and size.
     */
    private suspend fun finalizeOutgoingFile(
        localPath: String,
        asDocument: Boolean,
        fileName: String,
        mimeType: String?,
        type: AttachmentType,
    ): StagedOutgoingFile {
        val size = fileUtils.getFileSize(localPath)
        if (asDocument) return StagedOutgoingFile(localPath, fileName, mimeType, size)
        return when (type) {
            AttachmentType.IMAGE -> compressImage(localPath, fileName, mimeType ?: "image/jpeg", size)
            AttachmentType.VIDEO -> downscaleVideo(localPath, fileName, mimeType ?: "video/mp4", size)
            else -> StagedOutgoingFile(localPath, fileName, mimeType, size)
        }
    }

    /**
     * Uploads a stored attachment (looked up by id, then by upload id) for the upload service. The
     * running job is filed in AttachmentRegistry so that cancelUpload can stop it.
     */
    override suspend fun uploadAttachment(attachmentId: String, receiverId: String) {
        val attachment = attachmentRepository.getAttachmentById(attachmentId)
            ?: attachmentRepository.getAttachmentByUploadId(attachmentId)
            ?: return
        val message = chatRepository.getMessageById(attachment.messageId) ?: return
        val job = coroutineContext[kotlinx.coroutines.Job]
        job?.let { AttachmentRegistry.registerJob(attachment.id, it) }
        try {
            uploadSerialized(attachment.id, message, receiverId) { _, _ -> }
        } finally {
            job?.let { AttachmentRegistry.removeJobNames(it) }
        }
    }

    private suspend fun uploadSerialized(
        chatId: String,
        message: Message,
        pendingLocalPath: String,
        callback: suspend (String, String) -> Unit,
    ) {
        val mutex = mutexFor(chatId)
        // Uploads for the same chat run one at a time, while different chats proceed in parallel.
        // Mutex waiters resume in arrival order.
        mutex.withLock {
            uploadFile(chatId, message, pendingLocalPath, callback)
        }
    }

    companion object {

        @JvmStatic
        fun attachmentType(
            primaryType: String,
            fallbackType: String,
            asDocument: Boolean
        ):
                AttachmentType {

            // asDocument overrides both strings, and primaryType is checked before fallbackType.
            // So ("image", "video", false) gives IMAGE, ("", "audio", false) gives AUDIO, and
            // anything unmatched ends as DOCUMENT.
            if (asDocument) return AttachmentType.DOCUMENT

            when (primaryType) {

                "video" -> return AttachmentType.VIDEO

                "image" -> return AttachmentType.IMAGE

                "audio" -> return AttachmentType.AUDIO

            }

            return when (fallbackType) {

                "video" -> AttachmentType.VIDEO

                "image" -> AttachmentType.IMAGE

                "audio" -> AttachmentType.AUDIO

                else -> AttachmentType.DOCUMENT

            }

        }

        /** The message type of a picked file's media type ("image", "video", "audio"; else a document). */
        @JvmStatic
        fun messageType(mediaType: String): MessageType = when (mediaType) {
            "image" -> MessageType.IMAGE
            "video" -> MessageType.VIDEO
            "audio" -> MessageType.AUDIO
            else -> MessageType.DOCUMENT
        }

        @JvmStatic
        fun fileExtension(
            ext: String,
            type: String
        ):
                String {

            // Takes the text after the last dot, or empty when there is no dot. So "clip.MOV"
            // gives "MOV", while "clip" and "clip." give blank and fall through to the type
            // default.
            val raw = ext.substringAfterLast('.', "")

            return when {

                !raw.isBlank() -> raw

                type == "video" -> "mp4"

                type == "image" -> "jpg"

                else -> "file"

            }

        }

        // Progress scale: 10 once the file upload has started, part progress maps bytes sent onto
        // the next 75 points and is capped at 85, and 100 is emitted only after the upload is
        // finished.
        private const val PROGRESS_FILE_INIT = 10
        private const val PROGRESS_PARTS_MAX = 85
        private const val PROGRESS_DONE = 100
    }

    /*
     * Sends a batch of picked media as one chat album. The picks are capped and checked first. Each
     * file is then staged through uploadFile and handed to the repository and uploadStagedItem under
     * one shared message id. The ALBUM message is inserted only once two items have staged, and later
     * items are enqueued onto it. The companion maps media type strings to attachment types and file
     * extensions.
     */
    override suspend fun sendAlbum(
        recipient: Contact?,
        fileUris: List<String>,
        caption: String?,
        senderId: String,
        receiverId: String,
        chatId: String?,
    ): Any {
        // Only the first 20 URIs are used and the rest are dropped without notice; an empty list
        // is skipped.
        val albumMaxItems = 20
        val uris = fileUris.take(albumMaxItems)
        if (uris.isEmpty()) return UploadSkipped

        // A single URI is not sent as an album but through the single-file send path.
        if (uris.size == 1) {
            return sendFile(
                recipient,
                uris.first(),
                caption,
                null,
                receiverId,
                false,
                false,
                null,
                null,
                false,
                chatId = chatId,
            )
        }
        // An explicit chat id wins over the contact's direct chat.
        val targetChatId = chatId?.takeIf { !it.isBlank() }
            ?: recipient?.directChatId?.takeIf { !it.isBlank() }
        // Fails only when both the explicit id and the contact's direct chat id are null or blank.
        if (targetChatId.isNullOrBlank()) {
            Logger.w("FileUploadUseCase: cannot send album, chatId is empty receiverId=$receiverId")
            return UploadSkipped
        }

        // This check pass runs before any upload, so a rejected pick stages and inserts nothing. A
        // video over 100 MiB (104,857,600 bytes) returns VideoTooLarge, and any item that is
        // neither image nor video aborts the whole album.
        for (uri in uris) {
            val mediaType = fileUtils.getMediaType(uri)
            val size = fileUtils.getUriSize(uri)

            when {
                mediaType == "video" && size > 100L * 1024 * 1024 -> {
                    return VideoTooLarge()
                }

                mediaType != "image" && mediaType != "video" -> {
                    Logger.w("FileUploadUseCase: album pick contains non media uri \u2014 aborting album send")
                    return UploadSkipped
                }
            }
        }

        // The album and every staged item share this id; an empty caption text is stored as null.
        val messageId = UUID.randomUUID().toString()
        val extracted = HashtagUtils.extractHashtags(caption ?: "")
        val message = Message(
            id = messageId,
            chatId = targetChatId,
            replyToId = null,
            type = MessageType.ALBUM,
            content = extracted.contentWithoutHashtags.ifEmpty { null },
            hashtags = extracted.hashtags,
            status = MessageStatus.SENDING,
            createdAt = nextMessageTime(targetChatId),
            senderId = senderId,
        )

        var albumInserted = false
        val stagedItems = ArrayList<Attachment>()
        uris.forEachIndexed { idx, uri ->
            if (isDeferred(messageId)) return UploadHandled

            // After insertion, if the message can no longer be found, the remaining items are
            // abandoned.
            if (albumInserted &&
                chatRepository.getMessageById(messageId) == null
            ) return UploadSkipped

            var item = invoke(uri, targetChatId)?.attachment?.copy(messageId = messageId)

            // One retry after a short pause before giving up on this item.
            if (item == null) {
                delay(120)
                item = invoke(uri, targetChatId)?.attachment?.copy(messageId = messageId)
            }

            // Before insertion nothing is visible yet, so the send is skipped. After insertion the
            // message is marked FAILED and items already uploaded stay as they are.
            if (item == null) {
                Logger.w("FileUploadUseCase: album staging failed for uri at index=$idx")

                if (albumInserted) {
                    chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
                    return UploadHandled
                }

                return UploadSkipped
            }

            if (albumInserted) {
                // NonCancellable lets the repository write finish even if the caller is cancelled
                // mid-loop.
                withContext(NonCancellable) {
                    attachmentRepository.insertAttachment(item)
                }
                uploadServiceStarter.startUploadService(item.id, receiverId)
            } else {
                stagedItems.add(item)

                // The album message is created once two items are staged.
                if (stagedItems.size == 2) {
                    withContext(NonCancellable) {
                        chatRepository.insertMessage(message)
                        attachmentRepository.insertAttachments(stagedItems)
                    }
                    albumInserted = true
                    for (staged in stagedItems) {
                        uploadServiceStarter.startUploadService(staged.id, receiverId)
                    }
                    stagedItems.clear()
                }
            }
        }

        if (!albumInserted) {
            Logger.w("FileUploadUseCase: album did not stage enough media to render")
            return UploadSkipped
        }
        return UploadHandled
    }

    /*
     * Encrypts an attachment's file bytes and an optional preview, reusing the Base64 key and IV
     * strings already stored on the Attachment or generating random ones. encryptAttachment first
     * handles the main payload, encrypting it and hashing the ciphertext, then repeats the same steps
     * for the preview when preview bytes are given. If the attachment had no stored key, the new
     * encoded parameters are written through AttachmentRepository under the message id. The resulting
     * ciphertexts are returned in EncryptionMaterial.
     */
    /**
     * Encrypts the file payload and optional preview, persisting encryption metadata if needed.
     *
     * Existing encryption parameters are reused when present; new keys/IVs are generated otherwise.
     */
    suspend fun encryptAttachment(
        messageId: String,
        attachment: Attachment,
        data: ByteArray,
        previewBytes: ByteArray?
    ): EncryptionMaterial {
        // The same codec spec is passed to every decode and encode below, so strings stored on the
        // attachment and strings written here go through one format.
        // A stored key string is decoded and reused; only when it is null are 32 fresh random
        // bytes drawn.
        val encryptionKey = attachment.encryptionKey?.let { Base64.decode(it) }
            ?: ByteArray(32).also { CryptoUtils.random.nextBytes(it) }
        // The IV falls back to 12 random bytes on its own, independent of whether the key was
        // stored.
        val encryptionIv = attachment.encryptionIv?.let { Base64.decode(it) }
            ?: ByteArray(12).also { CryptoUtils.random.nextBytes(it) }
        val encrypted = CryptoUtils.encryptAesGcm(data, encryptionKey, encryptionIv)
        // The digest covers the ciphertext, not the plaintext.
        val encryptedHash = CryptoUtils.sha256Digest(encrypted)

        var previewBundle: PreviewEncryptionBundle? = null
        // With no preview bytes the bundle stays null, so every preview field in the repository
        // call and the result is null.
        if (previewBytes != null) {
            // The preview gets its own key and IV, read from the attachment's preview fields or
            // generated separately from the main ones.
            val previewKey = attachment.previewEncryptionKey?.let { Base64.decode(it) }
                ?: ByteArray(32).also { CryptoUtils.random.nextBytes(it) }
            val previewIv = attachment.previewEncryptionIv?.let { Base64.decode(it) }
                ?: ByteArray(12).also { CryptoUtils.random.nextBytes(it) }
            val previewCipher = CryptoUtils.encryptAesGcm(previewBytes, previewKey, previewIv)
            val previewSha = CryptoUtils.sha256Digest(previewCipher)
            previewBundle = PreviewEncryptionBundle(
                plaintext = previewBytes,
                ciphertext = previewCipher,
                key = Base64.encode(previewKey),
                iv = Base64.encode(previewIv),
                sha256 = Base64.encode(previewSha)
            )
        }

        // Whether anything is persisted depends on the main key alone; when it exists nothing is
        // written, whatever happened for the preview.
        if (attachment.encryptionKey == null) {
            // The stored size is the plaintext length, so a 1000-byte file is recorded as 1000
            // whatever length its ciphertext has.
            attachmentRepository.updateAttachmentEncryption(
                messageId,
                Base64.encode(encryptionKey),
                Base64.encode(encryptionIv),
                Base64.encode(encryptedHash),
                data.size.toLong(),
                previewBundle?.key,
                previewBundle?.iv,
                previewBundle?.sha256
            )
        }

        // previewPlain returns the caller's input bytes unchanged next to their ciphertext.
        return EncryptionMaterial(
            fileCiphertext = encrypted,
            previewPlaintext = previewBytes,
            previewCiphertext = previewBundle?.ciphertext
        )
    }


    /*
     * Resumes a multipart file upload for one chat attachment by asking the server which parts it
     * already holds, then uploading only the missing ones. Each part is cut from the in-memory file
     * bytes using the stored part size. The server's etags and the new ones are collected in part
     * order and handed to the finishing step. Progress is kept on a 10–85 scale while parts are sent,
     * stored through the attachment repository and emitted after each part. Any failed status, URL,
     * upload or finish step clears the stored upload session and returns false, so the caller starts a
     * fresh upload.
     */
    /**
     * Resumes an interrupted multipart upload: reads the server's upload status, rebuilds the set
     * of parts already sent, uploads the missing parts and then finishes the message.
     * Returns false when the upload session was cleared and has to start over.
     */
    @OptIn(DelicateCoroutinesApi::class)
    suspend fun tryResumeUpload(
        chatId: String,
        message: Message,
        attachment: Attachment,
        attachmentId: String,
        uploadId: String,
        totalParts: Int,
        partSize: Long,
        fileBytes: ByteArray,
        thumbBytes: ByteArray?,
        extraBytes: ByteArray?,
        durationSecs: Long
    ): Boolean {
        // Without a positive part count and part size, the file cannot be split the same way the
        // first attempt split it, so resuming is abandoned.
        if (totalParts <= 0 || partSize <= 0L) {
            Logger.i("tryResumeUpload: missing totalParts/partSize for " + uploadId + ", falling through to fresh initiate")
            attachmentRepository.clearUploadSession(chatId)
            return false
        }
        val statusResult = fileUploadRepository.getUploadStatus(uploadId)
        val statusData = (statusResult as? ResultState.Success<*>)?.data as UploadStatusResult?
        if (statusData == null) {
            Logger.i("tryResumeUpload: getUploadStatus failed for " + uploadId + ", restarting upload")
            attachmentRepository.clearUploadSession(chatId)
            return false
        }
        // Keyed by part number for lookup in the loop below; if the server lists the same part
        // twice, the later entry wins.
        val uploadedMap = statusData.completedParts.associateBy { it.partNumber }
        Logger.i("tryResumeUpload: " + uploadId + " — " + uploadedMap.size + "/" + totalParts + " parts already uploaded")
        val resumedUploadId = attachment.uploadId
        AttachmentRegistry.putAlias(chatId, uploadId)
        // When the attachment's uploadId differs from chatId, the upload is also registered under
        // that id and the two keys are linked.
        if (chatId != resumedUploadId) {
            AttachmentRegistry.putAlias(resumedUploadId, uploadId)
            AttachmentRegistry.addAlias(chatId, resumedUploadId)
        }
        chatRepository.updateMessageStatus(message.id, MessageStatus.SENDING)
        val contentType = attachment.mimeType?.takeIf { it.isNotBlank() } ?: "application/octet-stream"
        // Never divide by zero when computing progress
        val totalBytes = fileBytes.size.toLong().coerceAtLeast(1L)
        val completedParts = mutableListOf<UploadPart>()
        var bytesUploaded = 0L
        val chunkSize = partSize.toInt()
        var alreadyUploaded = 0L
        // Counts bytes of parts the server already holds, for the first progress value. For
        // example, with a 25-byte file and 10-byte parts, part 3 starts at offset 20 and adds
        // min(30, 25) − 20 = 5 bytes. Part numbers past the end of the file add 0 because of
        // coerceAtLeast.
        uploadedMap.keys.forEach { partNumber ->
            val offset = (partNumber - 1) * chunkSize
            val existingSize = (minOf(offset + chunkSize, fileBytes.size) - offset).coerceAtLeast(0)
            alreadyUploaded += existingSize.toLong()
        }
        if (alreadyUploaded > 0L) {
            // Continuing the example, if parts 1 and 2 are done, 20 * 75 / 25 = 60, plus 10 gives
            // 70.
            val lastReported = ((alreadyUploaded * 75 / totalBytes).toInt() + PROGRESS_FILE_INIT).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
            attachmentRepository.updateUploadedChunks(chatId, lastReported)
            emitProgress(chatId, lastReported)
        }
        for (partNum in 1..totalParts) {
            // Cancellation throws here between parts, so the session is not cleared and can be
            // resumed again.
            coroutineContext.ensureActive()
            val offset = (partNum - 1) * chunkSize
            val end = minOf(offset + chunkSize, fileBytes.size)
            // A part number past the end of the file gets an empty array instead of an invalid
            // copy range.
            val partData = if (offset >= fileBytes.size) ByteArray(0) else fileBytes.copyOfRange(offset, end)
            val cached = uploadedMap[partNum]
            // A listed part with a blank etag is uploaded again, since finishing needs an etag for
            // every part.
            if (cached != null && cached.etag.isNotBlank()) {
                Logger.i("tryResumeUpload: skipping part " + partNum + " — already uploaded")
                completedParts.add(UploadPart(partNum, cached.etag))
                bytesUploaded += partData.size.toLong()
                val progress = ((75 * bytesUploaded / totalBytes).toInt() + PROGRESS_FILE_INIT).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
                attachmentRepository.updateUploadedChunks(chatId, progress)
                emitProgress(chatId, progress)
                continue
            }
            // A fresh URL is requested for each missing part instead of reusing a stored one.
            val urlResult = fileUploadRepository.refreshPartUrl(uploadId, partNum)
            val partUrl = (urlResult as? ResultState.Success<*>)?.data as PartUrl?
            if (partUrl == null) {
                Logger.w("tryResumeUpload: refreshPartUrl failed for " + uploadId + "/" + partNum + ", restarting upload")
                attachmentRepository.clearUploadSession(chatId)
                return false
            }
            val partNumCopy = partNum
            val putResult = fileUploadRepository.uploadPartToS3(
                url = partUrl.url,
                data = partData,
                contentType = contentType
            ) { uploaded, _ ->
                val sent = bytesUploaded + minOf(uploaded.toLong(), partData.size.toLong())
                val partProgress = ((75 * sent / totalBytes).toInt() + PROGRESS_FILE_INIT).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
                // The progress callback cannot suspend, so the value is only emitted here and is
                // stored once the part has finished. The value never counts more than the part's
                // size.
                _progress.tryEmit(UploadProgress(chatId, partProgress))
            }
            // The upload result must carry the part's etag. Without one, the upload cannot be
            // finished.
            val etag = (putResult as? ResultState.Success<*>)?.data as String?
            if (etag == null) {
                Logger.w("tryResumeUpload: PUT failed for " + uploadId + "/" + partNumCopy + ", restarting upload")
                attachmentRepository.clearUploadSession(chatId)
                return false
            }
            completedParts.add(UploadPart(partNumCopy, etag))
            bytesUploaded += partData.size.toLong()
            val progress = ((75 * bytesUploaded / totalBytes).toInt() + PROGRESS_FILE_INIT).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
            attachmentRepository.updateUploadedChunks(chatId, progress)
            emitProgress(chatId, progress)
        }
        // completedParts is in ascending part order because the loop runs from 1 to totalParts.
        val finalizeSuccess = finishUpload(uploadId, resumedUploadId, completedParts, chatId, message, thumbBytes, extraBytes, true)
        if (!finalizeSuccess) { attachmentRepository.clearUploadSession(chatId); return false }
        attachmentRepository.updateStatus(chatId, AttachmentStatus.UPLOADED)
        maybeSendUploadedMessage(message, attachmentId, chatId, durationSecs)
        // 100 is emitted only after the status has been set to UPLOADED and the send step has run.
        emitProgress(chatId, PROGRESS_DONE)
        return true
    }

    /*
     * Uploads file parts and preview images through the repository and reports failure by returning
     * null or returning early after a warning log. A part upload that fails is retried once with a
     * freshly requested URL. The preview upload runs in order: request a URL, PUT the JPEG bytes, then
     * confirm with the returned ETag. HTTP 409 responses get special handling at the URL and confirm
     * steps. A mutex map, guarded by its own lock, lets two IDs share one Mutex.
     */
    /**
     * Returns the part's ETag, or null when both PUTs fail or no fresh URL comes back; the retry
     * reuses the same bytes, content type and callback.
     */
    suspend fun uploadPartWithRetry(
        uploadId: String, partUrl: PartUrl, bytes: ByteArray,
        contentType: String, callback: (Long, Long) -> Unit
    ): String? {
        val etag = fileUploadRepository.uploadPartToS3(partUrl.url, bytes, contentType, callback)
        if (etag is ResultState.Success) return etag.data
        // Retry once on S3 PUT failure with a fresh URL
        val logger = LogRegistry.logger
        if (logger.settings.minLevel <= LogLevel2.Warn) {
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
                    PreviewUploadUrlRequest(ciphertextSize = bytes.size.toLong())
                )
                when (candidate) {
                    is ResultState.Success -> {
                        result = candidate
                        break
                    }

                    is ResultState.Error -> {
                        if (candidate.error.responseCode == 409 && attempt == 0) {
                            val logger = LogRegistry.logger
                            if (logger.settings.minLevel <= LogLevel2.Warn) {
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
                            if (logger.settings.minLevel <= LogLevel2.Warn) {
                                logger.log(
                                    LogLevel2.Warn,
                                    "Preview URL 409 for $uploadId after retry — skipping preview"
                                )
                            }
                            return
                        }
                        val logger = LogRegistry.logger
                        if (logger.settings.minLevel <= LogLevel2.Warn) {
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
        val previewUrlResult = when (val urlState = urlResult) {
            is ResultState.Success -> {
                urlState.data ?: run {
                    val logger = LogRegistry.logger
                    if (logger.settings.minLevel <= LogLevel2.Warn) {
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
            if (logger.settings.minLevel <= LogLevel2.Warn) {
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
                if (logger.settings.minLevel <= LogLevel2.Warn) {
                    logger.log(
                        LogLevel2.Warn,
                        "Preview confirm 409 for $uploadId — treating as already bound"
                    )
                }
                return
            }
            val logger = LogRegistry.logger
            if (logger.settings.minLevel <= LogLevel2.Warn) {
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

    override suspend fun cancelAllJobs() {
        // Every job returned by clearAll is cancelled, one after another.
        AttachmentRegistry.clearAll().forEach { it.cancel() }
    }

    /*
     * Cancels, completes and prepares media for chat attachment uploads. cancelUpload takes either an
     * attachment id or an upload id, pulls every attachment of the same message out of
     * AttachmentRegistry, cancels their jobs, deletes the message and its attachments, and stops the
     * upload service once no jobs remain. finishUpload runs under aliasLock, calls the complete
     * endpoint, clears the saved session, caches the thumbnail and sends a preview. Progress goes out
     * through _events, and prepareMediaPreview builds a thumbnail or compressed image on the Default
     * dispatcher.
     */
    override suspend fun cancelUpload(attachmentId: String): String? {
        val calledMessage = "FileUploadUseCase: cancelUpload called for attachmentId=$attachmentId"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, calledMessage)
        }
        // the given id may be an attachment id or an upload id
        val attachment = attachmentRepository.getAttachmentById(attachmentId)
            ?: attachmentRepository.getAttachmentByUploadId(attachmentId)
        val lookupResult = if (attachment == null) "null" else "id=${attachment.id} messageId=${attachment.messageId}"
        val lookupMessage = "FileUploadUseCase: cancelUpload attachment lookup for $attachmentId -> $lookupResult"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, lookupMessage)
        }
        // Includes the looked-up attachment itself; empty when neither lookup matched, so only the
        // raw id is cancelled then.
        val siblings = attachment?.let { attachmentRepository.getAttachmentsByMessageId(it.messageId) } ?: emptyList()
        attachment?.messageId?.let { markDeferred(it) }

        // collect all ids to cancel (use set to avoid duplicates)
        val toCancel = buildSet {
            // The raw id is kept even when no attachment was found, so a registry entry keyed by
            // it is still removed. Example: passing upload id u1 for a message with attachments
            // a1/u1 and a2/u2 gives {u1, a1, a2, u2}.
            add(attachmentId)
            siblings.forEach {
                add(it.id)
                add(it.uploadId)
            }
        }

        // collect entries, cancel jobs, and collect resolved uploadIds
        val foundUploadIds = mutableSetOf<String>()
        toCancel.forEach { id ->
            val (job, uploadId) = AttachmentRegistry.removeEntry(id)
            // Either half of the removed entry may be null; a hit is logged only when at least one
            // is present.
            if (job != null || uploadId != null) {
                val hitMessage = "FileUploadUseCase: cancelUpload registry hit for id=$id"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, hitMessage)
                }
            }
            job?.let {
                it.cancel()
            }
            // Only upload ids that the registry actually held are collected, not every id in
            // toCancel.
            uploadId?.let { foundUploadIds.add(it) }
        }

        // Remove the attachment records and the message they belong to
        if (attachment != null) {
            // Attachments are deleted before their message, and only when the lookup succeeded,
            // because the message id is otherwise unknown.
            attachmentRepository.deleteAttachmentsByMessageId(attachment.messageId)
            chatRepository.deleteMessagePermanently(attachment.messageId)
            val deletedMessage = "FileUploadUseCase: cancelUpload deleted messageId=${attachment.messageId}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, deletedMessage)
            }
        }

        // if no active jobs remain, stop the background service
        if (!AttachmentRegistry.hasActiveJobs()) {
            // Checked after the registry entries were removed, so the cancelled jobs no longer
            // count as active; STOP is sent only if the service reports it is running.
            if (AndroidFileUploadService.running) {
                val intent = Intent(uploadServiceStarter.context, AndroidFileUploadService::class.java)
                intent.action = "usecase.AndroidFileUploadService.STOP"
                uploadServiceStarter.context.startService(intent)
            }
        }

        // one background job per upload id found in the registry
        foundUploadIds.forEach { id ->
            scope.launch {
            }
        }
        // return the message id of the cancelled attachment, if it was found
        return attachment?.messageId
    }

    /**
     * Suspends until current collectors receive the value, per the flow's settings above.
     */
    override suspend fun emitProgress(attachmentId: String, progress: Int) {
        _progress.emit(UploadProgress(attachmentId, progress))
    }

    suspend fun finishUpload(
        uploadId: String,
        backendFileId: String,
        parts: List<UploadPart>,
        attachmentId: String,
        message: Message,
        thumbnail: ByteArray? = null,
        preview: ByteArray? = null,
        resumable: Boolean = false
    ): Boolean {
        // Each return@withLock leaves the block with false and releases the lock.
        return aliasLock.withLock {
            var fileId = backendFileId
            val callingMessage = "FileUploadUseCase: calling /complete sessionId=$uploadId fileId=$backendFileId parts=${parts.size}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, callingMessage)
            }
            // 1) Call complete endpoint
            when (val completeResult = fileUploadRepository.completeUpload(uploadId, CompleteUploadRequest(parts))) {
                is ResultState.Success -> {
                    // A missing or blank fileId in the response keeps backendFileId, so the cache
                    // and preview below use whichever id is known.
                    val actual = completeResult.data?.fileId?.takeIf { it.isNotBlank() }
                    if (actual != null) fileId = actual
                }
                is ResultState.Error -> {
                    val code = completeResult.error.responseCode
                    // A 409 takes the same path as success: the session is cleared and the
                    // thumbnail and preview still run.
                    if (code == 409) {
                        // Backend says upload is already completed — fall through to preview upload.
                        val conflictMessage = "FileUploadUseCase: /complete 409 for $uploadId — treating as already completed, continuing preview"
                        if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                            LogRegistry.logger.log(LogLevel2.Warn, conflictMessage)
                        }
                    } else if (resumable) {
                        val failedMessage = "FileUploadUseCase: /complete failed for $uploadId (code=$code) — resume will restart"
                        if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                            LogRegistry.logger.log(LogLevel2.Warn, failedMessage)
                        }
                        return@withLock false
                    } else {
                        markFailed(attachmentId, message.id, completeResult.error)
                        return@withLock false
                    }
                }
            }

            // Session is completed on server — clear resume state regardless
            attachmentRepository.clearUploadSession(attachmentId)
            // Progress reaches 90 here; the thumbnail and preview steps follow after it.
            emitProgress(attachmentId, 90)

            thumbnail?.let {
                // The same bytes are cached under both keys so lookups by local attachment id or
                // by server file id both hit.
                mediaCache.put(attachmentId, it)
                mediaCache.put(fileId, it)
            }

            if (preview != null) {
                uploadPreview(fileId, preview)
            }
            // True means the server session was completed or already complete, whether or not a
            // thumbnail or preview was supplied.
            true
        }
    }

    /**
     * Returns null when there is no local path. A blank mime type falls back to the attachment
     * type: mime "" with type VIDEO yields a video thumbnail, while "application/pdf" yields null.
     * Any exception from the file helpers is also turned into null.
     */
    override suspend fun prepareMediaPreview(attachment: Attachment): ByteArray? {
        val path = attachment.localPath ?: return null
        val mime = attachment.mimeType ?: ""
        val isVideo = mime.startsWith("video", ignoreCase = true) || (mime.isBlank() && attachment.type == AttachmentType.VIDEO)
        val isImage = mime.startsWith("image", ignoreCase = true) || (mime.isBlank() && attachment.type == AttachmentType.IMAGE)
        return withContext(Dispatchers.Default) {
            try {
                when {
                    isVideo -> fileUtils.generateVideoThumbnailPath(path)?.let { fileUtils.readFileBytes(it) }
                    isImage -> fileUtils.readFileBytes(path)?.let { fileUtils.compressImageForUpload(it, 320, 50_000L, true) }
                    else -> null
                }
            } catch (_: Exception) { null }
        }
    }

    /*
     * Turns attachment upload outcomes into message and attachment state, and sends a message's file
     * envelope over the socket once its attachments are uploaded. A failed upload goes through
     * markFailed, which either marks both records FAILED or, for response code 902, hands off to
     * deferOfflineSend, which leaves the attachment PENDING and the message SENDING.
     * maybeSendUploadedMessage re-reads the stored message and attachments before emitting, so
     * repeated triggers act on current state rather than on the caller's copy. mutexFor hands out one
     * Mutex per attachment, reachable by either its local id or its uploadId.
     */
    private lateinit var activeMutex: Mutex 
    /**
     * A null error has no response code, so it takes the FAILED path below rather than the offline
     * path.
     */
    private suspend fun markFailed(
        attachmentId: String,
        messageId: String,
        error: ErrorEntity.Error?
    ) {
        // Offline (902): don't mark anything FAILED; defer the send and
        // leave the attachment PENDING instead.
        if (error?.responseCode == 902) {
            deferOfflineSend(attachmentId, messageId)
            return
        }
        // Genuine upload failure: mark attachment and message FAILED so the
        // user can retry.
        val logMessage =
            "FileUploadUseCase: upload failed for $attachmentId (code=${error?.responseCode}) — marking FAILED for retry UI"
        if (LogRegistry.DEFAULT.config.level <= LogLevel2.Warn) {
            LogRegistry.DEFAULT.log(LogLevel2.Warn, logMessage)
        }
        attachmentRepository.updateStatus(attachmentId, AttachmentStatus.FAILED)
        chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
    }

    /**
     * Device is offline. Put the attachment (looked up by id, then by
     * uploadId) back to PENDING unless it is already UPLOADED or PENDING,
     * and set the message to SENDING so it shows as in flight rather than
     * failed.
     */
    private suspend fun deferOfflineSend(attachmentId: String, messageId: String) {
        // The given id may be an uploadId rather than a local id, hence the second lookup; the
        // status update then uses the resolved local id.
        val current = attachmentRepository.getAttachmentById(attachmentId)
            ?: attachmentRepository.getAttachmentByUploadId(attachmentId)
        if (current != null &&
            current.status != AttachmentStatus.UPLOADED &&
            current.status != AttachmentStatus.PENDING
        ) {
            // If neither lookup finds the attachment, nothing is written here, but the message is
            // still set to SENDING below.
            attachmentRepository.updateStatus(current.id, AttachmentStatus.PENDING)
        }
        // SENDING (not FAILED) — see kdoc above. The message stays
        // visually "in flight".
        chatRepository.updateMessageStatus(messageId, MessageStatus.SENDING)
        val logMessage =
            "FileUploadUseCase: offline defer attachmentId=$attachmentId messageId=$messageId"
        if (LogRegistry.DEFAULT.config.level <= LogLevel2.Info) {
            LogRegistry.DEFAULT.log(LogLevel2.Info, logMessage)
        }
    }

    /** Whether [id] has been marked with [markDeferred]. */
    suspend fun isDeferred(id: String): Boolean =
        activeUploadMutex.withLock { id in activeUploadIds }

    /** Marks the given id as deferred. */
    suspend fun markDeferred(id: String) {
        // Set membership means marking the same id twice has no further effect.
        activeUploadMutex.withLock { activeUploadIds.add(id) }
    }

    private suspend fun maybeSendUploadedMessage(
        message: Message,
        chatType: String,
        attachmentId: String,
        uploadType: Long
    ) {
        val registry = LogRegistry.DEFAULT
        // Reads the stored message instead of trusting the passed-in one, because its status may
        // have changed since the upload started.
        var currentMessage = chatRepository.getMessageById(message.id)
        if (currentMessage == null) {
            val logMessage =
                "FileUploadUseCase: maybeSendUploadedMessage aborted — message ${message.id} missing"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, logMessage)
            }
            return
        }
        // Already SENT: the file envelope went out before, so emitting
        // again would post it twice.
        if (currentMessage.status == MessageStatus.SENT) {
            val logMessage =
                "FileUploadUseCase: maybeSendUploadedMessage skipped — message ${message.id} already SENT"
            if (registry.config.level <= LogLevel2.Info) {
                registry.log(LogLevel2.Info, logMessage)
            }
            return
        }
        // Never resurrect a DELETED message.
        if (currentMessage.status == MessageStatus.DELETED) {
            val logMessage =
                "FileUploadUseCase: maybeSendUploadedMessage skipped — message ${message.id} is DELETED"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, logMessage)
            }
            return
        }
        // The statuses at ordinals 2 and 3 are flipped back to SENDING before
        // the socket emit, both in the store and in the message that is sent.
        val ordinal = currentMessage.status.ordinal
        // Both the store and the local copy are updated, so the envelope emitted below carries
        // SENDING.
        if (ordinal == 2 || ordinal == 3) {
            val oldStatus = currentMessage.status
            val logMessage =
                "FileUploadUseCase: reclaiming $oldStatus → SENDING for ${message.id} before file envelope emit"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, logMessage)
            }
            chatRepository.updateMessageStatus(message.id, MessageStatus.SENDING)
            currentMessage = currentMessage.copy(status = MessageStatus.SENDING)
        }
        val attachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        if (attachments.isEmpty()) {
            val logMessage =
                "FileUploadUseCase: maybeSendUploadedMessage aborted — no attachments for ${message.id}"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, logMessage)
            }
            return
        }

        // With several attachments, each finishing upload triggers this method, but only the last
        // one to reach UPLOADED should emit. Example: for three attachments where two are
        // UPLOADED, the check fails and nothing is sent; when the third finishes, its call sees
        // all three UPLOADED, records the message id and emits once.
        if (attachments.size != 1) {
            // Mutual-exclusion check so a second concurrent trigger
            // cannot emit twice. Once it emits, further calls are
            // gated with `messageId in cancelledIds`.
            emitLock.withLock {
                // withLock is inline, so this return exits maybeSendUploadedMessage itself, not
                // just the lambda.
                if (message.id in cancelledIds) return  // already emitted; abort
                if (attachments.all { it.status == AttachmentStatus.UPLOADED }) {
                    // The id is recorded before the socket call, so a later trigger is skipped
                    // even if the send throws.
                    cancelledIds.add(message.id)
                    val files = attachments.map { it.toFileInfo() }
                    if (files.isNotEmpty()) {
                        socketRepository.sendRealTimeMessage(currentMessage, chatType, files, currentMessage.isForward)
                    }
                }
            }
            return
        }

        // A single attachment is looked up by the given attachmentId, not taken from the list, and
        // uploadType is passed to toFileInfo only on this path.
        val attachment = attachmentRepository.getAttachmentById(attachmentId)
        if (attachment == null || attachment.status != AttachmentStatus.UPLOADED) return
        val fileInfo = attachment.toFileInfo(uploadType)
        socketRepository.sendRealTimeMessage(currentMessage, chatType, listOf(fileInfo), currentMessage.isForward)
    }

    /**
     * Does a fast lookup first, and only on a miss resolves the key through the repository without
     * holding mutexLock. Example: mutexFor("a1") with no attachment whose uploadId is "a1" stores
     * a new Mutex under "a1"; a later mutexFor("u1"), where "u1" is the uploadId of attachment
     * "a1", resolves to "a1", finds that Mutex, and also stores it under "u1".
     */
    private suspend fun mutexFor(key: String): Mutex =
        mutexLock.withLock {
            mutexesByKey[key]
        } ?: run {
            // The supplied [key] is either a local id (attachment.id) or an
            // uploadId. Resolve BEFORE we lock, so two callers for the same
            // logical attachment converge on the same canonical Mutex.
            val attachment = attachmentRepository.getAttachmentByUploadId(key)
            val canonicalKey = attachment?.id ?: key
            mutexLock.withLock {
                // Re-read in case another concurrent caller already populated
                // the alias slot while we awaited the repository.
                val existing = mutexesByKey[canonicalKey]
                val mutex = existing ?: Mutex().also { mutexesByKey[canonicalKey] = it }
                // Storing under the caller's key as well lets the next call for that key hit the
                // fast path.
                mutexesByKey[key] = mutex
                attachment?.uploadId?.takeIf { it.isNotBlank() }?.let { uploadId ->
                    mutexesByKey[uploadId] = mutex
                }
                mutex
            }
        }

    fun emitEvent(event: String) {
        // tryEmit does not suspend and its result is ignored, so an event that cannot be delivered
        // without suspending is dropped.
        _errors.tryEmit(event)
    }

    override fun events(): SharedFlow<Any> = errorFlow

    override fun cancel() {
        // Cancels every coroutine running in the scope; the scope is not recreated here, so
        // cancellation is final for this instance.
        scope.cancel()
    }

    /*
     * Stages a content uri for sending by reading the uri's size, media type and display name,
     * rejecting oversized videos, copying the bytes to a temp file in the outgoing directory, and
     * wrapping the staged result in a pending Attachment. One generated id serves as both the
     * attachment id and the message id. nextMessageTime stands apart and only reads the chat's stored
     * last message time.
     */
    // Never earlier than now, and always after the chat's last message.
    suspend fun nextMessageTime(chatId: String): Long {
        val now = System.currentTimeMillis()
        val lastTime = chatRepository.getChatById(chatId)?.lastMessageCreatedAt ?: 0L
        // For example, now 1000 and last 1500 give 1501; an unknown chat falls back to 0, so now
        // wins.
        return maxOf(now, lastTime + 1)
    }

    /**
     * Copies a picked or shared uri into the outgoing directory and builds a pending
     * attachment for it. Returns null for videos over 100 MiB or when the copy fails.
     */
    suspend operator fun invoke(contentUri: String, chatId: String): PreparedAttachment? {
        val size = fileUtils.getUriSize(contentUri)
        val downloadType = fileUtils.getMediaType(contentUri)
        val originalName = fileUtils.getDisplayName(Uri.parse(contentUri)) ?: ""
        val uniqueName = fileExtension(originalName, downloadType)
        val fileName = withExtension(originalName, uniqueName)
        // The limit is 104,857,600 bytes and is checked before copying, so a rejected video never
        // writes a temp file.
        if (downloadType == "video" && size > 100 * 1024 * 1024) {
            return null
        }
        val messageType = messageType(downloadType)
        val uniqueId = UUID.randomUUID().toString()
        // The uuid keeps temp paths distinct when two picks share a display name.
        val localPath = fileUtils.getOutgoingDir() + "/temp_" + uniqueId + "." + uniqueName

        val copied = withContext(Dispatchers.Default) {
            fileUtils.copyUriToFile(Uri.parse(contentUri), localPath)
        }
        if (!copied) {
            Logger.w("FileUploadUseCase: failed to copy share/picker uri into $localPath")
            return null
        }

        // Duration is read from the local copy, and only for videos.
        val duration = if (downloadType == "video") fileUtils.getMediaDuration(localPath) else null
        val attachmentType = attachmentType(downloadType, fileUtils.getMediaType(fileName), false)
        // The fallback applies only when the extension gives no mime type; other types stay null.
        val mimeType = fileUtils.getMimeType(fileName)
            ?: when (downloadType) {
                "video" -> "video/mp4"
                "image" -> "image/jpeg"
                else -> null
            }

        val staged = withContext(Dispatchers.Default) {
            finalizeOutgoingFile(localPath, false, fileName, mimeType, attachmentType)
        }
        // Path, mime type, size and file name come from the staged file rather than the pre-copy
        // values.
        val attachment = Attachment(
            id = uniqueId, uploadId = uniqueId, messageId = uniqueId,
            type = attachmentType, localPath = staged.localPath,
            mimeType = staged.mimeType, size = staged.size, fileName = staged.fileName,
            status = AttachmentStatus.PENDING, waveform = null, duration = duration,
        )
        return PreparedAttachment(attachment = attachment, messageType = messageType)
    }

    /*
     * Sends a file picked from a URI as a chat message and restarts failed uploads. sendFile copies
     * the URI into a temp file and works out the message type, duration and MIME type. It then saves
     * the message and attachment, caches a preview and hands the attachment id to the background
     * upload manager. retryUpload looks the attachment up by id or upload id, checks that its message
     * exists, and starts the same manager again. findExistingLocalFile looks for a usable local copy
     * by trying paths in the naming patterns that sendFile writes.
     */
    // Returns the first known or derived local path that exists and is not empty.
    fun findExistingLocalFile(attachment: Attachment): String? {
        // An ordered set keeps the candidates in priority order and drops any repeated paths.
        val candidates = LinkedHashSet<String>()
        attachment.localPath?.takeUnless { it.isBlank() }?.let { candidates.add(it) }

        val directories = LinkedHashSet<String>()
        // The directory of the recorded path is searched first. With no slash, substringBeforeLast
        // gives a blank string, so nothing is added.
        attachment.localPath?.substringBeforeLast('/', "")?.takeUnless { it.isBlank() }?.let { directories.add(it) }
        directories.add(fileUtils.getTempDir())
        directories.add(fileUtils.getOutgoingDir())

        // When uploadId equals id, distinct makes sure that id is probed only once.
        val ids = listOfNotNull(attachment.uploadId, attachment.id).map { it.trim() }.filter { it.isNotEmpty() }.distinct()

        for (directory in directories) {
            for (id in ids) {
                val cachedPath = fileUtils.findDownloadedFile(id)
                if (cachedPath != null && !cachedPath.isBlank()) {
                    candidates.add(cachedPath)
                    candidates.add("$cachedPath.mp4")
                }
                // For example, with directory /tmp and id abc this adds /tmp/abc, /tmp/abc.mp4,
                // /tmp/temp_abc, /tmp/temp_abc.mp4 and /tmp/temp_abc.upload.mp4.
                candidates.add("$directory/$id")
                candidates.add("$directory/$id.mp4")
                candidates.add("$directory/temp_$id")
                candidates.add("$directory/temp_$id.mp4")
                candidates.add("$directory/temp_$id.upload.mp4")
            }
        }

        // Zero-byte files are skipped. If no candidate exists with content, the result is null.
        return candidates.firstOrNull { fileUtils.exists(it) && fileUtils.getFileSize(it) > 0L }
    }

    suspend fun resolveChatType(chatId: String): String {
        // A blank id gives a direct chat, and so does a chat that is missing or not a group.
        if (chatId.isBlank()) return "DIRECT_CHAT"
        val chat = chatRepository.getChatById(chatId)
        return if (chat?.type == ChatType.GROUP) "GROUP_CHAT" else "DIRECT_CHAT"
    }

    override suspend fun retryUpload(attachmentId: String, receiverId: String) {
        Logger.i("FileUploadUseCase: retryUpload called for attachmentId=$attachmentId receiverId=$receiverId")

        // The argument can be either an attachment id or an upload id.
        val attachment = attachmentRepository.getAttachmentById(attachmentId)
            ?: attachmentRepository.getAttachmentByUploadId(attachmentId)
        if (attachment == null) {
            Logger.w("FileUploadUseCase: retryUpload could not find attachment $attachmentId \u2014 aborting")
            // On a missing record the id is emitted and no upload is started.
            emitEvent(attachmentId)
            return
        }

        val message = chatRepository.getMessageById(attachment.messageId)
        if (message == null) {
            Logger.w("FileUploadUseCase: retryUpload could not find message ${attachment.messageId} \u2014 aborting")
            emitEvent(attachmentId)
            return
        }

        // Restarts the upload in the use case's scope and waits for it to finish.
        val job = scope.launch {
            uploadServiceStarter.startUploadService(attachment.id, receiverId)
        }
        // Joining makes retryUpload suspend until startUpload has returned.
        job.join()
    }

    override suspend fun sendFile(
        contact: Contact?,
        uri: String,
        caption: String?,
        replyToMessageId: String?,
        receiverId: String,
        isVoice: Boolean,
        isCameraCapture: Boolean,
        waveform: List<Int>?,
        duration: Long?,
        asDocument: Boolean,
        chatId: String?
    ): Any {
        val uriSize = fileUtils.getUriSize(uri)
        val mediaType = fileUtils.getMediaType(uri)
        val displayName = fileUtils.getDisplayName(Uri.parse(uri)) ?: ""
        val extension = fileExtension(displayName, mediaType)
        val fileName = withExtension(displayName, extension)
        // 104857600 is 100 × 1024 × 1024 bytes. The limit is checked before copying, so an
        // oversized video is never read, and it applies only to the video media type.
        if (mediaType == "video" && uriSize > 104857600L) return VideoTooLarge()
        
        // Branch order sets precedence: a voice flag beats the document flag, which beats a camera
        // video.
        val messageType = when {
            isVoice -> MessageType.VOICE
            asDocument -> MessageType.DOCUMENT
            isCameraCapture && mediaType == "video" -> MessageType.CAMERA_VIDEO
            else -> messageType(mediaType)
        }
        
        val attachmentId = UUID.randomUUID().toString(); val messageId = UUID.randomUUID().toString()
        // For id abc and extension mp4 this gives <tempDir>/temp_abc.mp4, one of the patterns
        // findExistingLocalFile probes.
        val tempPath = "${fileUtils.getTempDir()}/temp_${attachmentId + "." + extension}"
        
        val copied = withContext(Dispatchers.Default) {
            try {
                // Null bytes, a failed write, an IOException or an OutOfMemoryError all come out
                // as false.
                fileUtils.copyUriToFile(Uri.parse(uri), tempPath)
            } catch (e: IOException) { false } catch (e: OutOfMemoryError) { false }
        }
        
        if (!copied) {
            Logger.w("FileUploadUseCase: failed to copy share/picker uri into $tempPath")
            return UploadSkipped
        }
        
        // A non-positive duration counts as unknown. It is then measured from the copied file, but
        // only for video or voice.
        var mediaDuration = duration; if (mediaDuration != null && mediaDuration <= 0) mediaDuration = null
        if (mediaDuration == null) mediaDuration = if (mediaType == "video" || isVoice) fileUtils.getMediaDuration(tempPath) else null
        
        val attachmentType = attachmentType(mediaType, fileUtils.getMediaType(fileName), asDocument)
        // When the extension gives no MIME type, video falls back to mp4, image to jpeg, and
        // anything else to null.
        val mimeType = fileUtils.getMimeType(fileName) ?: when (mediaType) { "video" -> "video/mp4"; "image" -> "image/jpeg"; else -> null }
        val prepared = withContext(Dispatchers.Default) { finalizeOutgoingFile(tempPath, asDocument, fileName, mimeType, attachmentType) }
        
        // The attachment uses the path, MIME type, size and name returned by finalizeOutgoingFile,
        // not the raw temp values. At creation its uploadId equals its id.
        val attachment = Attachment(id = attachmentId, uploadId = attachmentId, messageId = messageId, type = attachmentType, localPath = prepared.localPath, mimeType = prepared.mimeType, size = prepared.size, fileName = prepared.fileName, status = AttachmentStatus.PENDING, waveform = waveform, duration = mediaDuration)
        
        // An explicit chatId wins over the contact's direct chat id.
        val targetChatId = chatId?.takeIf { it.isNotBlank() } ?: contact?.directChatId?.takeIf { it.isNotBlank() }
        // With no chat id the staged file is removed and the send is skipped.
        if (targetChatId.isNullOrBlank()) { Logger.w("FileUploadUseCase: cannot send file, chatId is empty receiverId=$receiverId"); fileUtils.deleteFile(prepared.localPath); return UploadSkipped }
        
        val parsed = HashtagUtils.extractHashtags(caption ?: "")
        // A caption that is empty once hashtags are removed is stored as null content.
        val message = Message(id = messageId, chatId = targetChatId, type = messageType, content = parsed.contentWithoutHashtags.takeIf { it.isNotEmpty() }, hashtags = parsed.hashtags, status = MessageStatus.SENDING, createdAt = nextMessageTime(targetChatId), replyToId = replyToMessageId)
        
        // NonCancellable makes sure both rows are written even if the caller is cancelled
        // mid-send. The message is saved first because the attachment is added under its
        // messageId.
        withContext(NonCancellable) { chatRepository.insertMessage(message); attachmentRepository.insertAttachment(attachment) }
        
        // A preview is cached under the attachment id only when preparation returns bytes.
        prepareMediaPreview(attachment)?.let { bytes -> mediaCache.putPreview(attachmentId, bytes) }
        
        // The upload starts only after the message and attachment have been saved.
        uploadServiceStarter.startUploadService(attachmentId, receiverId)
        return UploadHandled
    }

    override suspend fun sendMessage(
        contact: Contact?,
        uri: String,
        caption: String?,
        replyToMessageId: String?,
        receiverId: String,
        chatId: String?
    ): Any {
        val mediaType = fileUtils.getMediaType(uri)
        // The same video limit as sendFile, checked before anything is copied.
        if (mediaType == "video" && fileUtils.getUriSize(uri) > 104857600L) return VideoTooLarge()
        val targetChatId = chatId?.takeIf { it.isNotBlank() } ?: contact?.directChatId?.takeIf { it.isNotBlank() }
            ?: return UploadSkipped
        val displayName = fileUtils.getDisplayName(Uri.parse(uri)) ?: ""
        val extension = fileExtension(displayName, mediaType)
        val fileName = withExtension(displayName, extension)
        val messageId = UUID.randomUUID().toString()
        val tempPath = "${fileUtils.getTempDir()}/temp_$messageId.$extension"
        val copied = withContext(Dispatchers.Default) {
            try {
                fileUtils.copyUriToFile(Uri.parse(uri), tempPath)
            } catch (e: IOException) { false } catch (e: OutOfMemoryError) { false }
        }
        if (!copied) return UploadSkipped
        val attachmentType = attachmentType(mediaType, fileUtils.getMediaType(fileName), false)
        val mimeType = fileUtils.getMimeType(fileName) ?: when (mediaType) { "video" -> "video/mp4"; "image" -> "image/jpeg"; else -> null }
        val staged = withContext(Dispatchers.Default) { finalizeOutgoingFile(tempPath, false, fileName, mimeType, attachmentType) }
        val parsed = HashtagUtils.extractHashtags(caption ?: "")
        val content = parsed.contentWithoutHashtags.takeIf { it.isNotEmpty() }
        val type = messageType(mediaType)
        // The message is stored first, as in sendFile; its attachment follows in enqueue.
        withContext(NonCancellable) {
            chatRepository.insertMessage(Message(id = messageId, chatId = targetChatId, type = type, content = content, hashtags = parsed.hashtags, status = MessageStatus.SENDING, createdAt = nextMessageTime(targetChatId), replyToId = replyToMessageId))
        }
        val isMedia = attachmentType == AttachmentType.IMAGE || attachmentType == AttachmentType.VIDEO
        return PreparedMessage(
            file = File(staged.localPath), mediaType = type, messageId = messageId, content = content,
            mediaName = staged.fileName, mediaMimeType = staged.mimeType, mediaAspectRatio = null,
            generateThumbnail = isMedia, suggestedThumbnailPath = null, replyToId = replyToMessageId,
            isFromForward = false, isAls = false, chatId = targetChatId,
        )
    }

    /** A picked file copied and staged for upload, with the id of its stored message. */
    data class PreparedMessage(
        val file: File,
        val mediaType: MessageType,
        val messageId: String,
        val content: String?,
        val mediaName: String,
        val mediaMimeType: String?,
        val mediaAspectRatio: Float?,
        val generateThumbnail: Boolean,
        val suggestedThumbnailPath: String?,
        val replyToId: String?,
        val isFromForward: Boolean,
        val isAls: Boolean,
        val chatId: String,
    )

    override suspend fun uploadFile(
        attachmentId: String,
        message: Message,
        displayName: String,
        onUploaded: suspend (String, String) -> Unit,
    ) {
        // Idempotency guard: if the attachment is already UPLOADED (terminal success),
        // don't kick off another upload.
        val existing = attachmentRepository.getAttachmentById(attachmentId)
        // Emitting PROGRESS_DONE here lets observers that are still waiting see completion even
        // though no work is done.
        if (existing?.status == AttachmentStatus.UPLOADED) {
            Logger.i("FileUploadUseCase: $attachmentId already UPLOADED, skipping duplicate upload")
            emitProgress(attachmentId, PROGRESS_DONE)
            return
        }
        // Only the current online value is read, so a connection that drops after this check is
        // not caught here.
        if (!networkChecker.isOnline()) {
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
        val existingPath = findExistingLocalFile(current)
        if (existingPath == null) {
            Logger.e(
                "FileUploadUseCase: outgoing file missing for $attachmentId " +
                    "(localPath=${current.localPath}) — marking FAILED",
            )
            markFailed(attachmentId, message.id, ErrorEntity.Error(responseCode = 404))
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
            fileUtils.readFileBytes(existingPath) ?: run {
                Logger.e("FileUploadUseCase: failed to read outgoing file $existingPath")
                markFailed(attachmentId, message.id, ErrorEntity.Error(responseCode = 404))
                return
            }
        // Only images are recompressed, to at most 1920 px per side and a 1,500,000-byte budget; a
        // null result falls back to the original bytes.
        val uploadBytes = if (current.type == AttachmentType.IMAGE) {
            fileUtils.compressImageForUpload(
                inputBytes = fileBytes,
                maxEdgePx = 1920,
                targetMaxBytes = 1500000L,
                preferJpeg = true,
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
            prepareMediaPreview(current),
        )
        // Reloads the stored row, which discards the recovered localPath copy made above.
        current = attachmentRepository.getAttachmentById(uploadKey) ?: return
        val encryptedBytes = encrypted.fileCiphertext

        // Resume an interrupted multipart session when one is stored on the attachment.
        val uploadSessionId = current.uploadSessionId?.takeUnless { it.isBlank() }
        if (uploadSessionId != null) {
            // Missing part counts and sizes are passed as 0. A false result falls through to a
            // brand-new session.
            val resumed = tryResumeUpload(
                uploadKey,
                message,
                current,
                displayName,
                uploadSessionId,
                current.uploadTotalParts ?: 0,
                current.uploadPartSize ?: 0L,
                encryptedBytes,
                encrypted.previewPlaintext,
                encrypted.previewCiphertext,
                uploadBytes.size.toLong(),
            )
            if (resumed) {
                return
            }
        }

        // The size announced to the server is the encrypted length.
        val state = fileUploadRepository.initiateUpload(
            InitiateUploadRequest(encryptedBytes.size.toLong(), resolveChatType(message.chatId)),
        )
        if (state !is ResultState.Success) {
            markFailed(uploadKey, message.id, (state as ResultState.Error<InitiateUploadResult>).error)
            return
        }
        val result = state.data ?: run {
            markFailed(uploadKey, message.id, ErrorEntity.Error(responseCode = 500))
            return
        }
        val sessionId = result.sessionId
        val fileId = result.fileId
        // The session is registered under both the local key and the server fileId, and the key is
        // mapped to the fileId, so either id can look it up.
        AttachmentRegistry.putAlias(uploadKey, sessionId)
        AttachmentRegistry.putAlias(fileId, sessionId)
        linkMutexKeys(attachmentId, fileId)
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
            current.fileName ?: "",
            null,
            100,
            encryptedBytes.size.toLong(),
            AttachmentStatus.UPLOADING,
        )
        // The file key is cached under the server fileId only when encryption produced one.
        encrypted.previewPlaintext?.let { mediaCache.put(fileId, it) }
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
            val etag = uploadPartWithRetry(sessionId, partUrl, chunk, mimeType) { sentBytes, _ ->
                // Maps this part's transfer onto the 10..85 % band of the overall progress.
                val progress = (
                    ((uploadedBytes + minOf(sentBytes, chunk.size.toLong())) * 75 / totalBytes).toInt() + PROGRESS_FILE_INIT
                    ).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
                if (progress > lastProgress) {
                    lastProgress = progress
                    _progress.tryEmit(UploadProgress(uploadKey, progress))
                }
            }
            // A part with no etag fails the whole upload with status 500 and skips completion.
            if (etag == null) {
                markFailed(uploadKey, message.id, ErrorEntity.Error(responseCode = 500))
                return
            }
            uploadedParts.add(UploadPart(partUrl.partNumber, etag))
            uploadedBytes += chunk.size.toLong()
            // Recomputes progress from whole finished parts, stores it on the attachment and emits
            // it even if the callback already reported the same value.
            val progress = ((uploadedBytes * 75 / totalBytes).toInt() + PROGRESS_FILE_INIT).coerceIn(PROGRESS_FILE_INIT, PROGRESS_PARTS_MAX)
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
            encrypted.previewPlaintext,
            encrypted.previewCiphertext,
            false,
        )
        if (!completed) {
            return
        }
        // UPLOADED is set only after completion succeeds; it is the state the duplicate guard at
        // the top checks on later calls.
        attachmentRepository.updateStatus(uploadKey, AttachmentStatus.UPLOADED)
        // Passes the pre-encryption size, which is the compressed size for images.
        maybeSendUploadedMessage(message, displayName, uploadKey, uploadBytes.size.toLong())
        emitProgress(uploadKey, PROGRESS_DONE)
    }
}
