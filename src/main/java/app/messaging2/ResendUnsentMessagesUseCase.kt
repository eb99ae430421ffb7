package app.messaging2

import app.core.FileUtils
import co.touchlab.kermit.Logger
import dataModel.Attachment
import dataModel.Message
import dataModel.toFileInfo
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository

/**
 * Resends outgoing unsent messages, skipping FAILED ones (manual retry only).
 *
 * Attachment-aware: never re-sends a file message with empty files; for messages
 * whose attachments are not uploaded yet, delegates the upload retry to the
 * upload use case instead of sending the message.
 */
class ResendUnsentMessagesUseCase(
    private val chatRepository: ChatRepository,
    private val contactRepository: ContactRepository,
    private val socketRepository: SocketRepository,
    private val attachmentRepository: AttachmentRepository,
    private val fileUploadUseCase: FileUploadUseCase,
    private val fileUtils: FileUtils
) : ResendTask {

    companion object {
        /**
         * Held in the companion object, so one resend pass runs per process no matter how many
         * instances of the use case exist.
         */
        private val mutex = Mutex()

        /**
         * Set by a caller that found the mutex held; the running pass repeats
         * before releasing it so the late request is not lost.
         */
        @Volatile
        private var resendPending = false
    }

    override suspend fun run() {
        // Only one resend pass at a time; a caller that finds one running
        // marks it pending instead.
        if (!mutex.tryLock()) {
            resendPending = true
            Logger.i("ResendUnsentMessagesUseCase: Resend already in progress, marked pending")
            return
        }
        try {
            // Reset UPLOADING attachments with no live job back to PENDING
            // before scanning for unsent messages.
            resetOrphanedUploads()
            do {
                // This is cleared before each pass, so a request that arrives during the pass sets
                // it again and causes one more full pass.
                resendPending = false
                resendUnsentMessages()
            } while (resendPending)
        } finally {
            // This runs even when a pass throws, so later callers can still acquire the lock.
            mutex.unlock()
        }
        // A request that arrived after the last check but before the unlock starts another run.
        if (resendPending) run()
    }

    /**
     * Resends a single unsent message, delegating the retry of its
     * attachments to the upload use case.
     */
    private suspend fun resendMessage(message: Message) {
        val chat = chatRepository.getChatById(message.chatId)
        // A blank receiver id counts as missing. The chat's receiver is preferred, and the contact
        // of the direct chat is the fallback.
        val receiver = chat?.receiverId?.takeIf { it.isNotBlank() }
            ?: contactRepository.getContactByDirectChatId(message.chatId).firstOrNull()?.userId?.takeIf { it.isNotBlank() }

        if (receiver == null) {
            Logger.w("ResendUnsentMessagesUseCase: Could not find receiver for message ${message.id}")
            return
        }

        val attachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        // Any status other than UPLOADED counts as pending, including PENDING and UPLOADING.
        val pendingAttachments = attachments.filter { it.status != AttachmentStatus.UPLOADED }

        // Never re-send a file message with empty files; message types with
        // ordinals 1..7 carry files.
        val isFileMessage = message.type.ordinal in 1..7
        // A non-file message with no attachments falls through to the direct send below, because
        // its pending list is empty.
        if (isFileMessage && attachments.isEmpty()) {
            Logger.i("ResendUnsentMessagesUseCase: Message ${message.id} requires files but has no attachments yet \u2014 skipping")
            return
        }

        // All attachments already uploaded — send directly.
        if (pendingAttachments.isEmpty()) {
            sendMessageWithFiles(message, receiver, attachments)
            return
        }

        // Skip the message while any pending attachment is still uploading
        // or has a live upload job.
        val anyPendingInProgress = pendingAttachments.any { att ->
            att.status == AttachmentStatus.UPLOADING ||
            PageIndex.instance.isPageActive(att.id) ||
            PageIndex.instance.isPageActive(att.uploadId)
        }
        if (anyPendingInProgress) {
            Logger.i("ResendUnsentMessagesUseCase: Message ${message.id} has attachments in progress, skipping")
            return
        }

        // No pending attachment has a live job: retry their uploads instead of
        // sending an incomplete message.
        retryAttachmentUploads(message, receiver, pendingAttachments)
    }

    /**
     * Resends each unsent outgoing message that is not FAILED. An error on one
     * message is logged and does not stop the others.
     */
    private suspend fun resendUnsentMessages() {
        // Wait briefly before scanning for unsent messages.
        delay(2000)

        // This is read after the 2 s delay on every pass, so a repeat pass also picks up messages
        // queued in the meantime.
        val unsentMessages = chatRepository.getOutgoingUnsentMessages()

        if (unsentMessages.isEmpty()) {
            Logger.i("ResendUnsentMessagesUseCase: No unsent messages to resend")
            return
        }

        // Skip FAILED messages; those are retried manually only.
        val messagesToRetry = unsentMessages.filter {
            // For example, 5 unsent messages with 2 FAILED leaves 3 to retry, and skippedCount is
            // 2.
            it.status != MessageStatus.FAILED
        }
        val skippedCount = unsentMessages.size - messagesToRetry.size
        if (skippedCount > 0) {
            Logger.i("ResendUnsentMessagesUseCase: skipping $skippedCount FAILED message(s) (manual retry only)")
        }
        if (messagesToRetry.isEmpty()) {
            Logger.i("ResendUnsentMessagesUseCase: No auto-resendable messages")
            return
        }

        Logger.i("ResendUnsentMessagesUseCase: Resending ${messagesToRetry.size} unsent messages")

        for (message in messagesToRetry) {
            try {
                resendMessage(message)
            } catch (e: Exception) {
                Logger.e("ResendUnsentMessagesUseCase: Error processing message ${message.id}: ${e.message}")
            }
        }
    }

    /**
     * Resets UPLOADING attachments that have no live upload job back to
     * PENDING. Attachments whose id or upload id is still active are left alone.
     */
    private suspend fun resetOrphanedUploads() {
        val uploading = attachmentRepository.getAttachmentsByStatus(AttachmentStatus.UPLOADING)
        if (uploading.isEmpty()) return

        // An attachment counts as orphaned only when neither its id nor its upload id has an
        // active page.
        val orphaned = uploading.filter { att ->
            !PageIndex.instance.isPageActive(att.id) &&
            !PageIndex.instance.isPageActive(att.uploadId)
        }

        if (orphaned.isEmpty()) {
            Logger.i("ResendUnsentMessagesUseCase: ${uploading.size} UPLOADING attachment(s) still have live jobs \u2014 leaving them alone")
            return
        }

        attachmentRepository.updateStatusForAttachments(
            orphaned.map { it.id },
            AttachmentStatus.PENDING
        )
        Logger.i("ResendUnsentMessagesUseCase: reset ${orphaned.size} orphaned UPLOADING attachment(s) to PENDING")
    }

    /**
     * Delegates the upload retry of each pending attachment. Attachments
     * without an existing local file are skipped with an error log.
     */
    private suspend fun retryAttachmentUploads(
        message: Message,
        receiver: String,
        pendingAttachments: List<Attachment>
    ) {
        for (attachment in pendingAttachments) {
            val path = attachment.localPath
            // A missing file skips only this attachment; the others of the same message are still
            // retried.
            if (path == null || !fileUtils.fileExists(path)) {
                Logger.e("ResendUnsentMessagesUseCase: Missing local file for ${attachment.id}, skipping")
                continue
            }
            // The cast throws if the upload use case is not a ChatUploadService. The caller loop
            // logs this per message.
            Logger.i("ResendUnsentMessagesUseCase: Delegating retryUpload for message ${message.id}, attachment ${attachment.id}")
            (fileUploadUseCase as ChatUploadService).retryUpload(
                attachmentId = attachment.id,
                receiverId = receiver
            )
        }
    }

    private suspend fun sendMessageWithFiles(
        message: Message,
        receiver: String,
        attachments: List<Attachment>
    ) {
        // Only uploaded attachments become file infos; any others are left out of the send.
        val fileInfos = attachments
            .filter { it.status == AttachmentStatus.UPLOADED }
            .map { it.toFileInfo() }

        // Never send a file message without files.
        val requiresFiles = message.type.ordinal in 1..7
        if (requiresFiles && fileInfos.isEmpty()) {
            Logger.w("ResendUnsentMessagesUseCase: refusing empty-file send for ${message.type} message ${message.id}")
            return
        }

        socketRepository.sendRealTimeMessage(message, receiver, fileInfos, message.isForward)
        Logger.i("ResendUnsentMessagesUseCase: Resent message ${message.id} to $receiver")
    }
}
