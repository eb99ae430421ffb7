package app.messaging2

import app.core.FileUtils
import app.core.IncomingShare
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import co.touchlab.kermit.Logger
import dataModel.Chat
import dataModel.Message
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.first
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository

class SendIncomingShareUseCase(
    private val fileUploadUseCase: FileUploadUseCase,
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val contactRepository: ContactRepository,
    private val fileUtils: FileUtils
    ) : SendIncomingShareUseCase2 {

    // Maximum number of shared files; extra URIs are dropped before any
    // sending starts.
    companion object {
        private const val MAX_IMAGES_PER_SHARE = 100
        private const val TAG = "SendIncomingShareUseCase"
    }

    /**
     * Ensures the target has a local [Chat] row. If the chat already exists, a
     * single chat only gets its peer user id backfilled when missing; otherwise a
     * new row is inserted, named after the contact's display name or mobile number.
     */
    internal suspend fun ensureChatForRecipient(recipient: ShareRecipient) {
        val existing = chatRepository.getChatById(recipient.chatId)
        if (existing != null) {
            // Existing single chat: backfill the peer user id if missing.
            if (!recipient.isGroup) {
                chatRepository.setPeerUserIdIfMissing(
                    chatId = recipient.chatId,
                    peerUserId = recipient.receiverId
                )
            }
            return
        }

        val displayName = recipient.contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }
            ?: recipient.contact?.mobileNumber?.takeIf { it.isNotBlank() }
            ?: ""
        val chat = Chat(
            chatId = recipient.chatId,
            chatType = recipient.chatType,
            name = displayName,
            receiverId = recipient.receiverId,
            lastMessageTime = System.currentTimeMillis()
        )
        chatRepository.insertChat(chat)
        Logger.i("$TAG: created chat ${recipient.chatId} for first share")
    }

    override suspend fun sendSharedFiles(
        shareData: IncomingShare,
        textContent: String?,
        recipients: List<ShareRecipient>
    ): ShareSendResult {
        val targets = resolveRecipients(recipients)
        if (targets.isEmpty()) return ShareSendResult.NETWORK_ERROR

        // Shared text becomes the caption of the shared files, or is sent on its
        // own when no files were shared.
        val captionText = textContent?.trim()?.takeIf { it.isNotEmpty() }

        // No files shared => text-only path. Every selected chat gets the same
        // text message; no upload, no `FileUtils` work.
        val rawUris = shareData.fileUris.take(MAX_IMAGES_PER_SHARE)
        if (rawUris.isEmpty()) {
            if (captionText == null) return ShareSendResult.NETWORK_ERROR
            targets.forEach { recipient ->
                ensureChatForRecipient(recipient)
                sendTextMessage(recipient, captionText)
            }
            return ShareSendResult.SUCCESS
        }

        // Reject oversized files before any copying.
        val durationMediaType = "video"
        val maxVideoSize = 100L * 1024 * 1024
        for (uriString in rawUris) {
            val size = fileUtils.getSizeOfUri(uriString)
            val mediaType = fileUtils.getMediaType(uriString)
            if (mediaType == durationMediaType && size > maxVideoSize) {
                return ShareSendResult.VIDEO_TOO_LARGE
            }
            // Zero-byte and unknown-size files, and any other file over the
            // limit, are rejected as well.
            if (size <= 0L || size > maxVideoSize) {
                return ShareSendResult.MISSING_FILE_IDS
            }
        }

        // N recipients × 1 local file with N > 1: copy the source file once per
        // recipient so each recipient's message points at a distinct on-disk path.
        // Single-recipient shares and `content://` URIs use the same path for
        // every recipient.
        val perRecipientUris: List<List<String?>> = rawUris.map { uri ->
            val recipientCount = targets.size
            if (recipientCount <= 0) {
                emptyList()
            } else if (recipientCount == 1 || uri.startsWith("content:")) {
                // Single-recipient OR content:// URI: the same source path is
                // shared across recipients.
                List(recipientCount) { uri }
            } else {
                // Local path with several recipients: copy once per recipient,
                // falling back to the original URI when a copy fails.
                val fromIndex = uri.removePrefix("file://")
                val ext = fromIndex.substringAfterLast('.', "bin")
                    .substringBefore('?')
                    .take(8)
                    .ifBlank { "bin" }
                fileUtils.ensureTempDir()
                (0 until recipientCount).map { index ->
                    val tmpDir = fileUtils.getTempDir()
                    val tmpName = "share_${index}_${UUID.randomUUID()}.${ext}"
                    val toIndex = "$tmpDir/$tmpName"
                    val cloned: String? = try {
                        val src = File(fromIndex)
                        val dst = File(toIndex)
                        if (!src.exists()) null else {
                            dst.parentFile?.mkdirs()
                            src.copyTo(dst, overwrite = true)
                            toIndex
                        }
                    } catch (e: Exception) {
                        Logger.e("FileUtils: copyFile failed: ${e.message}")
                        null
                    }
                    if (cloned == null) Logger.w(
                        "$TAG: failed to copy share file for recipient $index"
                    )
                    cloned ?: uri
                }
            }
        }

        var anySuccess = false
        targets.forEachIndexed { recipientIndex, recipient ->
            ensureChatForRecipient(recipient)
            rawUris.indices.forEach { fileIndex ->
                val fileUriString = perRecipientUris[fileIndex].getOrNull(recipientIndex)
                if (fileUriString == null) return@forEach
                val sendResult = fileUploadUseCase.sendFileMessage(
                    recipient = recipient.contact,
                    localFilePath = fileUriString,
                    text = captionText,
                    replyToMessageId = null,
                    receiverId = recipient.receiverId
                )
                when (sendResult) {
                    FileUploadResult.SUCCESS -> anySuccess = true
                    is FileUploadResult.VIDEO_TOO_LARGE -> {
                        // The upload rejected the file: abort the share unless
                        // something was already sent.
                        if (!anySuccess) return ShareSendResult.VIDEO_TOO_LARGE
                    }
                }
            }
        }
        return if (anySuccess) ShareSendResult.SUCCESS else ShareSendResult.NETWORK_ERROR
    }

    /**
     * Resolves receiver ids and contacts for the share targets and drops
     * recipients with a blank chat id, blocked recipients and single chats
     * without a receiver before any attachment work is done.
     */
    internal suspend fun resolveRecipients(recipients: List<ShareRecipient>): List<ShareRecipient> {
        val resolved = mutableListOf<ShareRecipient>()

        for (recipient in recipients) {
            if (recipient.chatId.isBlank()) continue

            if (recipient.isGroup) {
                val groupReceiverId = recipient.receiverId
                    ?.takeIf { it.isNotBlank() }
                    ?: recipient.chatId
                resolved += recipient.copy(receiverId = groupReceiverId)
                continue
            }

            val receiverId = recipient.receiverId
                ?.takeIf { it.isNotBlank() }
                ?: chatRepository.getChatById(recipient.chatId)
                    ?.receiverId
                    ?.takeIf { it.isNotBlank() }

            val resolvedContact = recipient.contact
                ?: receiverId?.let { contactRepository.getContactByUserId(it) }
                ?: contactRepository.getContactByDirectChatId(recipient.chatId)
                    .first()

            if (resolvedContact?.isBlocked == true) continue

            val resolvedReceiverId = receiverId
                ?: resolvedContact?.userId?.takeIf { it.isNotBlank() }
                ?: continue

            resolved += recipient.copy(
                receiverId = resolvedReceiverId,
                contact = resolvedContact
            )
        }

        return resolved
    }

    private suspend fun sendTextMessage(
        recipient: ShareRecipient,
        text: String
    ) {
        val msgId = UUID.randomUUID().toString()
        val textMessage = Message(
            id = msgId,
            chatId = recipient.chatId,
            senderId = null,
            messageType = MessageType.TEXT,
            content = text,
            status = MessageStatus.SENDING,
            timestamp = System.currentTimeMillis()
        )
        chatRepository.insertMessage(textMessage)
        // Forward the recipient's receiverId explicitly; groups carry their chat
        // id as receiver id.
        socketRepository.sendRealTimeMessage(
            message = textMessage,
            receiverId = recipient.receiverId,
            emptyList()
        )
    }
}
