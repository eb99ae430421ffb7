/*
 * Sends a file picked from a URI as a chat message and restarts failed uploads. sendFile copies
 * the URI into a temp file and works out the message type, duration and MIME type. It then saves
 * the message and attachment, caches a preview and hands the attachment id to the background
 * upload manager. retryUpload looks the attachment up by id or upload id, checks that its message
 * exists, and starts the same manager again. findExistingLocalFile looks for a usable local copy
 * by trying paths in the naming patterns that sendFile writes.
 */
package app.upload

import app.chat.status.AttachmentStatus
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.common.CommonUtils
import app.files.FileStore
import app.files.HashtagUtils
import app.media.MediaHelper
import co.touchlab.kermit.Logger
import dataModel.Attachment
import dataModel.Contact
import dataModel.Message
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import repository.AttachmentRepository
import repository.ChatRepository
import utils.mediaDownload.MediaCache

class FileUploadUseCase(
    val fileStore: FileStore,
    val chatRepository: ChatRepository,
    val attachmentRepository: AttachmentRepository,
    val backgroundUploadManager: BackgroundUploadManager,
    val mediaCache: MediaCache,
    val scope: CoroutineScope
) : UploadUseCase {
    val events = MutableSharedFlow<String>()
    val uploadMutex = Mutex()
    val activeUploads = LinkedHashSet<String>()
    val retryMutex = Mutex()
    val queueMutex = Mutex()

    // Returns the first known or derived local path that exists and is not empty.
    fun findExistingLocalFile(attachment: Attachment): String? {
        // An ordered set keeps the candidates in priority order and drops any repeated paths.
        val candidates = LinkedHashSet<String>()
        attachment.localPath?.takeUnless { it.isBlank() }?.let { candidates.add(it) }

        val directories = LinkedHashSet<String>()
        // The directory of the recorded path is searched first. With no slash, substringBeforeLast
        // gives a blank string, so nothing is added.
        attachment.localPath?.substringBeforeLast('/', "")?.takeUnless { it.isBlank() }?.let { directories.add(it) }
        directories.add(fileStore.getTempDir())
        directories.add(fileStore.getMediaDir())

        // When uploadId equals id, distinct makes sure that id is probed only once.
        val ids = listOfNotNull(attachment.uploadId, attachment.id).map { it.trim() }.filter { it.isNotEmpty() }.distinct()

        for (directory in directories) {
            for (id in ids) {
                val cachedPath = fileStore.getCachedPath(id)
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
        return candidates.firstOrNull { fileStore.exists(it) && fileStore.getFileSize(it) > 0L }
    }

    suspend fun resolveChatType(chatId: String): String {
        // A blank id gives a direct chat, and so does a chat that is missing or not a group.
        if (chatId.isBlank()) return "DIRECT_CHAT"
        val chat = chatRepository.getChatById(chatId)
        return if (chat?.type == ChatType.GROUP) "GROUP_CHAT" else "DIRECT_CHAT"
    }

    suspend fun retryUpload(attachmentId: String, receiverId: String) {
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
            backgroundUploadManager.startUpload(attachment.id, receiverId)
        }
        // Joining makes retryUpload suspend until startUpload has returned.
        job.join()
    }

    suspend fun sendFile(
        contact: Contact?,
        uri: String,
        caption: String?,
        replyToMessageId: String?,
        receiverId: String,
        isVoice: Boolean,
        isCameraCapture: Boolean,
        waveform: List<String>?,
        duration: Long?,
        asDocument: Boolean,
        chatId: String?
    ): Any {
        val uriSize = fileStore.getUriSize(uri)
        val mediaType = fileStore.getMediaType(uri)
        val displayName = fileStore.getDisplayName(uri)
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
            else -> MediaHelper.parseMediaType(mediaType)
        }
        
        val attachmentId = CommonUtils.generateUuid(); val messageId = CommonUtils.generateUuid()
        // For id abc and extension mp4 this gives <tempDir>/temp_abc.mp4, one of the patterns
        // findExistingLocalFile probes.
        val tempPath = "${fileStore.getTempDir()}/temp_${attachmentId + "." + extension}"
        
        val copied = withContext(Dispatchers.Default) {
            try {
                // Null bytes, a failed write, an IOException or an OutOfMemoryError all come out
                // as false.
                fileStore.readUriBytes(uri)?.let { fileStore.writeFile(tempPath, it) } ?: false
            } catch (e: IOException) { false } catch (e: OutOfMemoryError) { false }
        }
        
        if (!copied) {
            Logger.w("FileUploadUseCase: failed to copy share/picker uri into $tempPath")
            return FileCopyFailed
        }
        
        // A non-positive duration counts as unknown. It is then measured from the copied file, but
        // only for video or voice.
        var mediaDuration = duration; if (mediaDuration != null && mediaDuration <= 0) mediaDuration = null
        if (mediaDuration == null) mediaDuration = if (mediaType == "video" || isVoice) fileStore.getMediaDuration(tempPath) else null
        
        val attachmentType = resolveMediaType(mediaType, MediaHelper.getMediaTypeForExtension(extension), asDocument)
        // When the extension gives no MIME type, video falls back to mp4, image to jpeg, and
        // anything else to null.
        val mimeType = MediaHelper.getMimeType(extension) ?: when (mediaType) { "video" -> "video/mp4"; "image" -> "image/jpeg"; else -> null }
        val prepared = withContext(Dispatchers.Default) { BackgroundFileUploadManager.finalizeOutgoingFile(tempPath, asDocument, fileName, mimeType, attachmentType) }
        
        // The attachment uses the path, MIME type, size and name returned by finalizeOutgoingFile,
        // not the raw temp values. At creation its uploadId equals its id.
        val attachment = Attachment(id = attachmentId, uploadId = attachmentId, messageId = messageId, type = attachmentType, localPath = prepared.localPath, mimeType = prepared.mimeType, size = prepared.size, fileName = prepared.fileName, status = AttachmentStatus.PENDING, waveformData = waveform, voiceDuration = mediaDuration)
        
        // An explicit chatId wins over the contact's direct chat id.
        val targetChatId = chatId?.takeIf { it.isNotBlank() } ?: contact?.directChatId?.takeIf { it.isNotBlank() }
        // With no chat id this returns FileQueued, yet nothing is saved or uploaded.
        if (targetChatId.isNullOrBlank()) { Logger.w("FileUploadUseCase: cannot send file, chatId is empty receiverId=$receiverId"); return FileQueued }
        
        val parsed = HashtagUtils.extractHashtags(caption ?: "")
        // A caption that is empty once hashtags are removed is stored as null content.
        val message = Message(messageId = messageId, chatId = targetChatId, type = messageType, content = parsed.text.takeIf { it.isNotEmpty() }, hashtags = parsed.hashtags, status = MessageStatus.SENDING, timestamp = nextMessageTime(targetChatId), replyToMessageId = replyToMessageId)
        
        // NonCancellable makes sure both rows are written even if the caller is cancelled
        // mid-send. The message is saved first because the attachment is added under its
        // messageId.
        withContext(NonCancellable) { chatRepository.sendMessage(message); attachmentRepository.addAttachment(message.messageId, attachment) }
        
        // A preview is cached under the attachment id only when preparation returns bytes.
        prepareMediaPreview(attachment)?.let { bytes -> mediaCache.storePreview(attachmentId, bytes) }
        
        // The upload starts only after the message and attachment have been saved.
        backgroundUploadManager.startUpload(attachmentId, receiverId)
        return FileQueued
    }
}
