/*
 * Resumes a multipart file upload for one chat attachment by asking the server which parts it
 * already holds, then uploading only the missing ones. Each part is cut from the in-memory file
 * bytes using the stored part size. The server's etags and the new ones are collected in part
 * order and handed to the finishing step. Progress is kept on a 10–85 scale while parts are sent,
 * stored through the attachment repository and emitted after each part. Any failed status, URL,
 * upload or finish step clears the stored upload session and returns false, so the caller starts a
 * fresh upload.
 */
package app.upload

import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import entity.request.UploadPart
import entity.response.PartUrl
import entity.response.UploadStatusResult
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.coroutineContext
import co.touchlab.kermit.Logger
import app.core.FileUtils
import app.files.NetworkChecker
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import utils.mediaDownload.MediaCache
import repository.AttachmentRepository
import repository.ChatRepository
import repository.FileUploadRepository

class FileUploadUseCase(
    private val fileStore: FileUtils,
    private val fileUploadRepository: FileUploadRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val mediaCache: MediaCache,
    private val progressTracker: NetworkChecker
) : FileUploadUseCase2 {
    private val mutexesByKey = LinkedHashMap<String, Mutex>()
    private companion object {
        // Progress scale: 10 once the file upload has started, part progress maps bytes sent onto
        // the next 75 points and is capped at 85, and 100 is emitted only after the upload is
        // finished.
        private const val PROGRESS_FILE_INIT = 10
        private const val PROGRESS_PARTS_MAX = 85
        private const val PROGRESS_DONE = 100
    }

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
        thumbBytes: ByteArray,
        extraBytes: ByteArray,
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
        UploadSessionRegistry.register(chatId, uploadId)
        // When the attachment's uploadId differs from chatId, the upload is also registered under
        // that id and the two keys are linked.
        if (chatId != resumedUploadId) {
            UploadSessionRegistry.register(resumedUploadId, uploadId)
            UploadSessionRegistry.link(chatId, resumedUploadId)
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
                // The progress callback cannot suspend, so the repository write is started in its
                // own coroutine and is not awaited. The value never counts more than the part's
                // size.
                GlobalScope.launch { attachmentRepository.updateUploadedChunks(chatId, partProgress) }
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
}
