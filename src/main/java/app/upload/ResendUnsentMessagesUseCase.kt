/*
 * Finds outgoing messages stored locally that never reached the server, then either sends them
 * over the socket or retries their attachment uploads. resendAll holds a mutex shared by every
 * instance. It first moves UPLOADING attachments that have no live job back to PENDING, then
 * repeats fetchAndResendUnsent while new requests keep arriving. For each message, resendMessage
 * looks up the receiver and picks one path: send now when every attachment is UPLOADED, skip while
 * uploads are in flight, or hand the unfinished attachments to retryUpload. An error on one
 * message is logged and does not stop the others.
 */
package app.upload

import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.core.FileUtils
import dataModel.Attachment
import dataModel.Message
import dataModel.toFileInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository

/**
 * Resends messages that were saved to local DB but never reached the server.
 */
class ResendUnsentMessagesUseCase(
    private val chatRepository: ChatRepository,
    private val contactRepository: ContactRepository,
    private val socketRepository: SocketRepository,
    private val attachmentRepository: AttachmentRepository,
    private val fileUploadUseCase: FileUploadUseCase2,
    private val fileUtils: FileUtils,
) : UnsentMessageResender {
    /**
     * The lock and the pending flag live in the companion object, so every instance of this use
     * case in the process shares them.
     */
    companion object {
        @Volatile private var resendRequested = false
        private val resendLock = Mutex()
    }

    // ================================================================
    // PUBLIC API
    // ================================================================

    override suspend fun resendAll() {
        // tryLock never suspends. A second caller returns at once instead of queueing and only
        // sets the flag, so the lock holder runs another pass. Three calls during one pass still
        // produce just one extra pass.
        if (!resendLock.tryLock()) {
            resendRequested = true
            log(LogLevel.Info, "ResendUnsentMessagesUseCase: Resend already in progress, marked pending")
            return
        }

        // The finally block unlocks even when a pass throws or the coroutine is cancelled, so
        // later calls are not locked out.
        try {
            // Reset attachments stuck in UPLOADING whose upload job is no longer alive.
            resetOrphanedUploads()

            do {
                // The flag is cleared before each pass, not after it. A request that arrives while
                // the pass runs sets it again and forces one more loop.
                resendRequested = false
                fetchAndResendUnsent()
            } while (resendRequested)
        } finally {
            resendLock.unlock()
        }
        // A request that set the flag after the last check but before the unlock still gets a pass.
        if (resendRequested) resendAll()
    }

    // ================================================================
    // CORE LOGIC
    // ================================================================

    private suspend fun fetchAndResendUnsent() {
        // Brief delay before querying unsent messages
        delay(2000L)

        val unsentMessages = chatRepository.getOutgoingUnsentMessages()

        if (unsentMessages.isEmpty()) {
            log(LogLevel.Info, "ResendUnsentMessagesUseCase: No unsent messages to resend")
            return
        }

        // FAILED messages are never resent automatically; they are retried manually only.
        val resendable = unsentMessages.filter { it.status != MessageStatus.FAILED }
        // Example: 5 unsent messages with 2 FAILED give 3 resendable and skipped = 2.
        val skipped = unsentMessages.size - resendable.size
        if (skipped > 0) {
            log(
                LogLevel.Info,
                "ResendUnsentMessagesUseCase: skipping $skipped FAILED message(s) (manual retry only)"
            )
        }

        if (resendable.isEmpty()) {
            log(LogLevel.Info, "ResendUnsentMessagesUseCase: No auto-resendable messages")
            return
        }

        log(LogLevel.Info, "ResendUnsentMessagesUseCase: Resending ${resendable.size} unsent messages")

        for (message in resendable) {
            // Each message has its own try/catch, so an exception from one message, other than
            // cancellation, is only logged and the loop moves on to the next.
            try {
                resendMessage(message)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(LogLevel.Error, "ResendUnsentMessagesUseCase: Error processing message ${message.id}: ${e.message}")
            }
        }
    }

    private suspend fun resendMessage(message: Message) {
        val chat = chatRepository.getChatById(message.chatId)
        // The receiver comes from the chat first. If the chat is null or its receiverId is blank,
        // the code falls back to the first contact emitted for the direct chat. A blank userId
        // there also counts as no receiver.
        val receiverId = chat?.receiverId?.takeIf { it.isNotBlank() } ?: run {
            val contact = contactRepository.getContactByDirectChatId(message.chatId)
            contact?.userId?.takeIf { it.isNotBlank() }
        }

        if (receiverId == null) {
            log(LogLevel.Warn, "ResendUnsentMessagesUseCase: Could not find receiver for message ${message.id}")
            return
        }

        val attachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        // Any status other than UPLOADED counts as needing a retry.
        val attachmentsToRetry = attachments.filter { it.status != AttachmentStatus.UPLOADED }

        // File-bearing message types (ordinals 1..7) cannot be sent without attachment records.
        if (message.type.ordinal in 1..7 && attachments.isEmpty()) {
            log(LogLevel.Info, "ResendUnsentMessagesUseCase: Message ${message.id} requires files but has no attachments yet \u2014 skipping")
            return
        }

        // This covers two cases: a message with no attachments whose type is outside ordinals
        // 1..7, and a message whose attachments are all UPLOADED.
        if (attachmentsToRetry.isEmpty()) {
            sendMessageWithFiles(message, receiverId, attachments)
            return
        }

        // Check if any attachment is actively uploading or has its job alive,
        // keyed by attachment id first and upload id as fallback.
        val hasActiveUpload = attachmentsToRetry.any { attachment ->
            attachment.status == AttachmentStatus.UPLOADING ||
                    AttachmentRegistry.isJobActive(attachment.id) ||
                    AttachmentRegistry.isJobActive(attachment.uploadId)
        }

        // One in-flight attachment defers the whole message, so none of its other attachments are
        // retried on this pass.
        if (hasActiveUpload) {
            log(LogLevel.Info, "ResendUnsentMessagesUseCase: Message ${message.id} has attachments in progress, skipping")
            return
        }

        // Only the unfinished attachments are passed on, and the message itself is not sent from
        // this branch.
        retryUploads(message, receiverId, attachmentsToRetry)
    }

    // ================================================================
    // STUCK-UPLOAD RECOVERY
    // ================================================================

    /**
     * Resets UPLOADING attachments that have no live upload job back to PENDING.
     */
    private suspend fun resetOrphanedUploads() {
        val uploading = attachmentRepository.getAttachmentsByStatus(AttachmentStatus.UPLOADING)
        if (uploading.isEmpty()) {
            return
        }

        val orphanedIds = uploading.mapNotNull { attachment ->
            val isActive = AttachmentRegistry.isJobActive(attachment.id) ||
                    AttachmentRegistry.isJobActive(attachment.uploadId)
            if (isActive) null else attachment.id
        }

        if (orphanedIds.isEmpty()) {
            log(
                LogLevel.Info,
                "ResendUnsentMessagesUseCase: ${uploading.size} UPLOADING attachment(s) still have live jobs \u2014 leaving them alone"
            )
            return
        }

        attachmentRepository.updateStatusForAttachments(orphanedIds, AttachmentStatus.PENDING)

        log(
            LogLevel.Info,
            "ResendUnsentMessagesUseCase: reset ${orphanedIds.size} orphaned UPLOADING attachment(s) to PENDING"
        )
    }

    /**
     * Hands each attachment whose local file still exists to the upload use case for a retry.
     */
    private suspend fun retryUploads(
        message: Message,
        receiverId: String,
        attachments: List<Attachment>
    ) {
        // Attachments are retried one after another. One with a null path or a missing file is
        // logged and skipped, and the rest still go ahead.
        for (attachment in attachments) {
            val localPath = attachment.localPath
            if (localPath != null && fileUtils.exists(localPath)) {
                log(
                    LogLevel.Info,
                    "ResendUnsentMessagesUseCase: Delegating retryUpload for message ${message.id}, attachment ${attachment.id}"
                )
                fileUploadUseCase.retryUpload(attachment.id, receiverId)
            } else {
                log(LogLevel.Error, "ResendUnsentMessagesUseCase: Missing local file for ${attachment.id}, skipping")
            }
        }
    }

    /**
     * Sends the message together with the attachments that are already uploaded.
     * File-bearing message types are not sent when no uploaded file is left.
     */
    private suspend fun sendMessageWithFiles(
        message: Message,
        receiverId: String,
        attachments: List<Attachment>
    ) {
        // The list is filtered again here, so attachments that are not UPLOADED never reach the
        // socket payload, whatever list the caller passes.
        val readyAttachments = attachments.filter { it.status == AttachmentStatus.UPLOADED }
        val fileInfos = readyAttachments.map { it.toFileInfo() }
        val hasFiles = fileInfos.isNotEmpty()

        // Example: a message whose type has ordinal 3 and no UPLOADED attachments returns without
        // sending. A type with ordinal 0 or 8 is sent with an empty fileInfos list.
        when (message.type.ordinal) {
            1, 2, 3, 4, 5, 6, 7 -> {
                if (!hasFiles) {
                    log(LogLevel.Warn,
                        "ResendUnsentMessagesUseCase: refusing empty-file send for " +
                        "${message.type} message ${message.id}")
                    return
                }
            }
            else -> {}
        }

        // The files sent are the already-uploaded ones, and the message's own isForward value is
        // passed through unchanged.
        socketRepository.sendRealTimeMessage(
            message,
            receiverId,
            fileInfos,
            message.isForward,
        )

        log(LogLevel.Info, "ResendUnsentMessagesUseCase: Resent message ${message.id} to $receiverId")
    }

    // Writes the message only when the default logger's minimum level allows it.
    private inline fun log(level: LogLevel, message: String) {
        // LogRegistry.DEFAULT is read on every call, so a change to the default logger or its
        // minimum level applies from the next message onward.
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= level) {
            logger.log(level, message)
        }
    }
}
