/*
 * Cancels, completes and prepares media for chat attachment uploads. cancelUpload takes either an
 * attachment id or an upload id, pulls every attachment of the same message out of
 * AttachmentRegistry, cancels their jobs, deletes the message and its attachments, and stops the
 * upload service once no jobs remain. finishUpload runs under aliasLock, calls the complete
 * endpoint, clears the saved session, caches the thumbnail and sends a preview. Progress goes out
 * through _events, and prepareMediaPreview builds a thumbnail or compressed image on the Default
 * dispatcher.
 */
package app.upload

import android.content.Intent
import app.chat.status.AttachmentType
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.core.FileUtils
import app.files.NetworkChecker
import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import entity.request.CompleteUploadRequest
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.AttachmentRepository
import repository.ChatRepository
import repository.FileUploadRepository
import usecase.AndroidFileUploadService
import utils.mediaDownload.MediaCache

class FileUploadUseCaseImpl(
    private val fileStore: FileUtils,
    private val fileUploadRepository: FileUploadRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val backgroundUploadManager: BackgroundUploadManager,
    private val mediaCache: MediaCache,
    private val progressTracker: NetworkChecker,
) : FileUploadUseCase {
    /**
     * A MutableSharedFlow with no replay or buffer: emit suspends until every current collector
     * has the value, and a value emitted with no collector is dropped.
     */
    private val _events = MutableSharedFlow<UploadProgress>()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val uploadEntries = LinkedHashMap<String, Any>()
    /**
     * The Mutex is not reentrant, and finishUpload holds it across network calls, so concurrent
     * completions run one after another.
     */
    private val aliasLock = Mutex()

    override suspend fun cancelUpload(attachmentId: String): String? {
        val calledMessage = "FileUploadUseCase: cancelUpload called for attachmentId=$attachmentId"
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, calledMessage)
        }
        // the given id may be an attachment id or an upload id
        val attachment = attachmentRepository.getAttachmentById(attachmentId)
            ?: attachmentRepository.getAttachmentByUploadId(attachmentId)
        val lookupResult = if (attachment == null) "null" else "id=${attachment.id} messageId=${attachment.messageId}"
        val lookupMessage = "FileUploadUseCase: cancelUpload attachment lookup for $attachmentId -> $lookupResult"
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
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
                if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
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
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, deletedMessage)
            }
        }

        // if no active jobs remain, stop the background service
        if (!AttachmentRegistry.hasActiveJobs()) {
            // Checked after the registry entries were removed, so the cancelled jobs no longer
            // count as active; STOP is sent only if the service reports it is running.
            if (AndroidFileUploadService.isRunning) {
                val intent = Intent(backgroundUploadManager.context, AndroidFileUploadService::class.java)
                intent.action = "usecase.AndroidFileUploadService.STOP"
                backgroundUploadManager.context.startService(intent)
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
        _events.emit(UploadProgress(attachmentId, progress))
    }

    suspend fun finishUpload(
        uploadId: String,
        backendFileId: String,
        parts: List<String>,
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
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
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
                        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                            LogRegistry.logger.log(LogLevel2.Warn, conflictMessage)
                        }
                    } else if (resumable) {
                        val failedMessage = "FileUploadUseCase: /complete failed for $uploadId (code=$code) — resume will restart"
                        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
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
    override suspend fun prepareMediaPreview(attachment: Attachment): Any? {
        val path = attachment.localPath ?: return null
        val mime = attachment.mimeType ?: ""
        val isVideo = mime.startsWith("video", ignoreCase = true) || (mime.isBlank() && attachment.type == AttachmentType.VIDEO)
        val isImage = mime.startsWith("image", ignoreCase = true) || (mime.isBlank() && attachment.type == AttachmentType.IMAGE)
        return withContext(Dispatchers.Default) {
            try {
                when {
                    isVideo -> fileStore.generateVideoThumbnailPath(path)
                    isImage -> fileStore.compressImageFile(path)
                    else -> null
                }
            } catch (_: Exception) { null }
        }
    }
}
