/*
 * Turns attachment upload outcomes into message and attachment state, and sends a message's file
 * envelope over the socket once its attachments are uploaded. A failed upload goes through
 * markFailed, which either marks both records FAILED or, for response code 902, hands off to
 * deferOfflineSend, which leaves the attachment PENDING and the message SENDING.
 * maybeSendUploadedMessage re-reads the stored message and attachments before emitting, so
 * repeated triggers act on current state rather than on the caller's copy. mutexFor hands out one
 * Mutex per attachment, reachable by either its local id or its uploadId.
 */
package app.upload

import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.Message
import dataModel.toFileInfo
import entity.ErrorEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository

/**
 * Drives the upload → socket-emit pipeline for chat attachments.
 *
 * # Concurrency contract
 *
 * - One [Mutex] per uploadId / attachmentId (see [mutexFor]) so work for
 *   the same asset is serialised.
 * - The multi-attachment emit decision runs under [emitLock] with a
 *   [cancelledIds] sentinel so the file envelope is emitted only once
 *   per message.
 * - [cancel] cancels the use case's coroutine scope.
 */
internal class FileUploadUseCase : FileUploadUseCase2 {

    private lateinit var chatRepository: ChatRepository
    private lateinit var attachmentRepository: AttachmentRepository
    private lateinit var socketRepository: SocketRepository
    private lateinit var errorEvents: MutableSharedFlow<String>
    private lateinit var errorFlow: SharedFlow<String> 
    private lateinit var scope: CoroutineScope
    /**
     * Maps both local ids and uploadIds to a shared Mutex, so several keys can point at the same
     * instance; entries are only ever added.
     */
    private lateinit var mutexesByKey: LinkedHashMap<String, Mutex> 
    /**
     * Guards mutexesByKey only; it is never held across a repository call.
     */
    private lateinit var mutexLock: Mutex 
    /**
     * Serialises the multi-attachment emit check so that only one caller can see the all-uploaded
     * state and emit for a given message.
     */
    private lateinit var emitLock: Mutex 
    /**
     * Holds ids of messages whose multi-attachment envelope has already been emitted; checked and
     * filled only under emitLock.
     */
    private lateinit var cancelledIds: LinkedHashSet<String> 
    private lateinit var aliasLock: Mutex 
    private lateinit var activeIds: LinkedHashSet<String> 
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
        val s =
            "FileUploadUseCase: upload failed for $attachmentId (code=${error?.responseCode}) — marking FAILED for retry UI"
        if (LogRegistry.DEFAULT.config.level <= LogLevel2.Warn) {
            LogRegistry.DEFAULT.log(LogLevel2.Warn, s)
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
        val s =
            "FileUploadUseCase: offline defer attachmentId=$attachmentId messageId=$messageId"
        if (LogRegistry.DEFAULT.config.level <= LogLevel2.Info) {
            LogRegistry.DEFAULT.log(LogLevel2.Info, s)
        }
    }

    /** Whether [id] has been marked with [markDeferred]. */
    suspend fun isDeferred(id: String): Boolean =
        activeMutex.withLock { id in activeIds }

    /** Marks the given id as deferred. */
    suspend fun markDeferred(id: String) {
        // Set membership means marking the same id twice has no further effect.
        activeMutex.withLock { activeIds.add(id) }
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
            val s2 =
                "FileUploadUseCase: maybeSendUploadedMessage aborted — message ${message.id} missing"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, s2)
            }
            return
        }
        // Already SENT: the file envelope went out before, so emitting
        // again would post it twice.
        if (currentMessage.status == MessageStatus.SENT) {
            val s2 =
                "FileUploadUseCase: maybeSendUploadedMessage skipped — message ${message.id} already SENT"
            if (registry.config.level <= LogLevel2.Info) {
                registry.log(LogLevel2.Info, s2)
            }
            return
        }
        // Never resurrect a DELETED message.
        if (currentMessage.status == MessageStatus.DELETED) {
            val s2 =
                "FileUploadUseCase: maybeSendUploadedMessage skipped — message ${message.id} is DELETED"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, s2)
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
            val s3 =
                "FileUploadUseCase: reclaiming $oldStatus → SENDING for ${message.id} before file envelope emit"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, s3)
            }
            chatRepository.updateMessageStatus(message.id, MessageStatus.SENDING)
            currentMessage = currentMessage.copy(status = MessageStatus.SENDING)
        }
        val attachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        if (attachments.isEmpty()) {
            val s2 =
                "FileUploadUseCase: maybeSendUploadedMessage aborted — no attachments for ${message.id}"
            if (registry.config.level <= LogLevel2.Warn) {
                registry.log(LogLevel2.Warn, s2)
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
        errorEvents.tryEmit(event)
    }

    override fun events(): SharedFlow<String> = errorFlow

    override fun cancel() {
        // Cancels every coroutine running in the scope; the scope is not recreated here, so
        // cancellation is final for this instance.
        scope.cancel()
    }
}
