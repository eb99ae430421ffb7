/*
 * Forwards an existing message to a contact's direct chat by cloning it under a new id and giving
 * each attachment either a fresh row that points at the still-retained upload or a new pending row
 * whose file is uploaded again. forwardMessage first classifies every source attachment through
 * resolveAttachmentFile, which measures age from earliestCreatedAt against the retention window
 * and looks for a usable local file. Only after all attachments are classified does it touch
 * storage. It then ensures the chat row exists, stores the message and its attachment rows, and
 * finally either sends the message over the socket at once or starts background uploads.
 */
package app.upload

import app.time.DateUtils
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.config.LogRegistry
import app.core.FileUtils
import app.imageloader.CommonUtils
import app.retention.CallItem
import dataModel.Attachment
import dataModel.Chat
import dataModel.Contact
import dataModel.FileInfo
import dataModel.Message
import dataModel.toFileInfo
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository

/**
 * Forwards a message to a contact's chat. Attachments whose upload is still retained are **reused**.
 * Expired files are **re-uploaded** from the source attachment's [Attachment.localPath] (or a temp
 * file for its upload id) when still on disk, enqueued via [UploadServiceStarter]. Expiry is judged
 * from the earliest message `createdAt` sharing the attachment's upload id.
 */
class ForwardMessageUseCase(
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository,
    private val backgroundUploadManager: UploadServiceStarter,
    private val fileUtils: FileUtils,
) {

    /**
     * Returns NoRecipient or AttachmentUnavailable without writing anything; Forwarded means the
     * message row was stored, whether it was sent here over the socket or left to the started
     * uploads.
     */
    suspend fun forwardMessage(
        contact: Contact,
        originalMessage: Message,
    ): ForwardResult {
        val chatId = contact.directChatId
        if (chatId == null) {
            LogRegistry.DEFAULT.w("ForwardMessageUseCase: Contact has no directChatId")
            return NoRecipient
        }
        val userId = contact.userId
        if (userId == null) {
            LogRegistry.DEFAULT.w("ForwardMessageUseCase: Contact has no userId")
            return NoRecipient
        }

        // An empty attachment list on the passed message is treated as not loaded, so the rows are
        // read from the repository by message id.
        val attachments = originalMessage.attachments.takeIf { it.isNotEmpty() }
            ?: attachmentRepository.getAttachmentsByMessageId(originalMessage.id)

        val reuse = mutableListOf<Pair<Attachment, FileInfo>>()
        val reupload = mutableListOf<Pair<Attachment, String>>()

        // Classification runs for every attachment before any insert, so a single Unavailable one
        // aborts the whole forward with no partial message or rows.
        for (old in attachments) {
            when (val decision = resolveAttachmentFile(originalMessage, old)) {
                is Reuse -> reuse += old to decision.fileInfo

                is NeedsReupload -> reupload += old to decision.localPath

                Unavailable -> return AttachmentUnavailable

                Skip -> Unit
            }
        }

        val newMessageId = CommonUtils.generateUuid()
        val now = System.currentTimeMillis()
        val nonLocationAttachments = attachments.filter { att -> att.type != AttachmentType.LOCATION }

        val status = MessageStatus.SENDING
        // Two or more attachments always make an ALBUM, even if one is a location; with exactly
        // one, IMAGE or VIDEO follow its type, and otherwise (one file of another type, one
        // location, or none) the original type is kept.
        val msgType = when {
            attachments.size > 1 -> MessageType.ALBUM
            else -> when (attachments.firstOrNull()?.type) {
                AttachmentType.IMAGE -> MessageType.IMAGE
                AttachmentType.VIDEO -> MessageType.VIDEO
                else -> originalMessage.type
            }
        }

        // The clone drops the reply link, inline attachments and fileInfo, because attachments are
        // stored as separate rows below, keyed by newMessageId.
        val forwardedMessage = originalMessage.copy(
            id = newMessageId,
            chatId = chatId,
            replyToMessageId = null,
            timestamp = now,
            createdAt = now,
            status = status,
            type = msgType,
            isForwarded = true,
            attachments = emptyList(),
            fileInfo = null,
        )

        // The chat row is ensured before the message insert so the message points at a local chat,
        // except for a missing group chat, which is only logged.
        ensureDirectChat(contact, chatId, userId, now)
        chatRepository.insertMessage(forwardedMessage)

        // Reused attachments: new rows for the forwarded message pointing at the existing upload.
        for ((old, fi) in reuse) {
            // A new row id, UPLOADED status and cleared session, worker and error fields make the
            // copy a finished attachment sharing the source's upload; its other fields are copied
            // from the source.
            val newAtt = old.copy(
                id = CommonUtils.generateUuid(),
                uploadId = fi.uploadId,
                messageId = newMessageId,
                uploadProgress = 0,
                status = AttachmentStatus.UPLOADED,
                uploadSessionId = null,
                errorMessage = null,
                workerId = null,
                lastAttemptAt = null,
            )
            attachmentRepository.insertAttachment(newAtt)
        }

        // Re-upload: insert fresh PENDING attachment rows keyed by a new uploadId, and enqueue an
        // upload via the background service.
        val queuedUploadIds = mutableListOf<String>()
        for ((old, localPath) in reupload) {
            // The same fresh UUID serves as both row id and uploadId, so the id passed to
            // startUploadService identifies the new row; chunk, remote and thumbnail fields are
            // cleared so the upload starts from scratch.
            val newUploadId = CommonUtils.generateUuid()
            val newAtt = old.copy(
                id = newUploadId,
                uploadId = newUploadId,
                messageId = newMessageId,
                localPath = localPath,
                uploadProgress = 0,
                status = AttachmentStatus.PENDING,
                remoteUrl = null,
                thumbnailUploadId = null,
                uploadedAt = null,
                totalChunks = null,
                uploadedChunks = null,
                chunkSize = null,
                uploadSessionId = null,
                errorMessage = null,
                workerId = null,
                lastAttemptAt = null,
            )
            attachmentRepository.insertAttachment(newAtt)
            queuedUploadIds += newUploadId
        }

        // The socket send happens here only when nothing is re-uploaded; otherwise this method
        // sends nothing itself.
        if (queuedUploadIds.isEmpty()) {
            // No re-uploads: send the FileInfo list in one shot.
            val allFileInfos = reuse.map { it.second }
            // Sending is withheld when the message has non-location attachments but no FileInfo to
            // send; a message with only locations, or none, is sent with an empty list.
            val mustAwaitForward = nonLocationAttachments.isNotEmpty() && allFileInfos.isEmpty()
            if (!mustAwaitForward) {
                socketRepository.sendRealTimeMessage(forwardedMessage, userId, allFileInfos, isForward = true)
            }
        } else {
            // One service start per re-upload, each carrying the recipient's userId.
            for (uploadId in queuedUploadIds) {
                backgroundUploadManager.startUploadService(uploadId, userId)
            }
            LogRegistry.DEFAULT.i(
                "ForwardMessageUseCase: enqueued ${queuedUploadIds.size} re-upload(s) for forward message " +
                    "$newMessageId (retentionDays=${CallItem.RETENTION_DAYS})",
            )
        }

        LogRegistry.DEFAULT.i(
            "ForwardMessageUseCase: Forwarded message ${originalMessage.id} to contact ${contact.id} " +
                "reuse=${reuse.size} reupload=${queuedUploadIds.size}",
        )
        return Forwarded
    }

    /** True when [localPath] points at an existing, non-empty file. */
    private fun hasNonEmptyLocalFile(localPath: String): Boolean =
        fileUtils.fileExists(localPath) && fileUtils.getFileSize(localPath) > 0

    /**
     * Decides whether [attachment] can be reused as uploaded or, once its upload has passed the
     * retention window, must be re-uploaded from a local file that is still on disk. The origin
     * time is the earliest message `createdAt` sharing this attachment's uploadId, so an album
     * forward is judged per upload. Location attachments are skipped.
     */
    private suspend fun resolveAttachmentFile(
        originalMessage: Message,
        attachment: Attachment,
    ): ReuploadDecision {
        // Location attachments have no file, so they are neither reused nor re-uploaded and get no
        // row on the forwarded message.
        if (attachment.type == AttachmentType.LOCATION) {
            return Skip
        }
        val originAt = earliestCreatedAt(originalMessage, attachment.uploadId)
        // Expired when server-adjusted now minus the origin reaches RETENTION_DAYS whole days;
        // with 7 days the limit is 604,800,000 ms, so an origin 604,800,001 ms old is expired. A
        // null or non-positive origin counts as not expired.
        val expiredByChunks = originAt?.takeIf { it > 0 }?.let { at ->
            System.currentTimeMillis() + CallItem.serverTimeOffsetMillis - DateUtils.toEpochMillis(at) >=
                CallItem.RETENTION_DAYS * 86_400_000L
        } ?: false

        // A non-expired attachment is reusable only if it finished uploading and has an uploadId;
        // a pending or failed source makes the whole forward Unavailable rather than being
        // re-uploaded.
        if (!expiredByChunks) {
            if (attachment.status == AttachmentStatus.UPLOADED &&
                    !attachment.uploadId.isBlank()) {
                return Reuse(attachment.toFileInfo())
            }
            LogRegistry.DEFAULT.w(
                "ForwardMessageUseCase: source attachment ${attachment.id} not UPLOADED — cannot reuse",
            )
            return Unavailable
        }

        LogRegistry.DEFAULT.i(
            "ForwardMessageUseCase: uploadId=${attachment.uploadId} expired " +
                "(originAt=$originAt retentionDays=${CallItem.RETENTION_DAYS}) — enqueue chat upload",
        )
        val path = attachment.localPath
        // Lookup order is the attachment's own localPath, then the temp file for its uploadId with
        // an .mp4 suffix, then that temp file itself; each must exist with a size above zero.
        val reusablePath = when {
            path != null && hasNonEmptyLocalFile(path) -> path
            !attachment.uploadId.isBlank() -> fileUtils.getTempFilePath(attachment.uploadId)
                ?.let { candidate ->
                    val compressed = "$candidate.mp4"
                    when {
                        hasNonEmptyLocalFile(compressed) -> compressed
                        hasNonEmptyLocalFile(candidate) -> candidate
                        else -> null
                    }
                }
            else -> null
        }
        // An expired upload with no file found on disk cannot be sent again, so it is Unavailable.
        return when {
            reusablePath != null -> NeedsReupload(reusablePath)
            else -> Unavailable
        }
    }

    /** Earliest message `createdAt` for [uploadId] (the origin upload), or the message's own time. */
    private suspend fun earliestCreatedAt(originalMessage: Message, uploadId: String): Long? {
        // A blank uploadId cannot be matched against other messages, so only this message's
        // creation time is used.
        if (uploadId.isBlank()) {
            return originalMessage.createdAt
        }
        // Falls back to the message's own createdAt when the repository finds no message for the
        // uploadId.
        return attachmentRepository.earliestMessageCreatedAtForUploadId(uploadId)
            ?: originalMessage.createdAt
    }

    /** Creates a minimal direct-chat row if forward target contact has no chat yet. Backfills peer_user_id if missing. */
    private suspend fun ensureDirectChat(
        contact: Contact,
        chatId: String,
        peerUserId: String,
        createdAt: Long,
    ) {
        val existing = chatRepository.getChatById(chatId)
        if (existing != null) {
            // An existing chat is kept as it is, apart from filling peerUserId when it is missing.
            chatRepository.setPeerUserIdIfMissing(chatId, peerUserId)
            return
        }
        // Only contacts whose id lacks the group_ prefix get a new DIRECT chat; its name falls
        // back from display name to mobile number to an empty string.
        if (!contact.id.startsWith("group_")) {
            val chat = Chat(
                id = chatId,
                type = ChatType.DIRECT,
                name = contact.effectiveDisplayName ?: contact.mobileNumber ?: "",
                avatarUrl = null,
                peerUserId = peerUserId,
                createdAt = createdAt,
                unreadCount = 0L,
                isPinned = false,
            )
            chatRepository.insertChat(chat)
            LogRegistry.DEFAULT.i("ForwardMessageUseCase: Created new chat for contact ${contact.id}")
        } else {
            LogRegistry.DEFAULT.w(
                "ForwardMessageUseCase: missing group chat $chatId for ${contact.id}",
            )
        }
    }
}
