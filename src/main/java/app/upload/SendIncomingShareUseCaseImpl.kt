/*
 * Sends a shared set of files, or a text message alone, to several chosen chats. Selections are
 * first resolved into recipients that have a usable receiver id. Every file is then size-checked,
 * and local files are copied so each recipient gets its own copy. Each recipient's chat is created
 * if absent before its files go out through FileUploadUseCase.sendFile. Recipients are handled
 * in order, and all files for one recipient are sent before moving on to the next.
 */
package app.upload

import app.chat.status.MessageStatus
import app.logging.Log2 as AppLogger
import app.chat.status.MessageType
import app.core.FileUtils
import app.imageloader.CommonMessageUtils.generateUuid
import app.messaging2.VideoTooLarge
import app.files.IncomingShare
import dataModel.Chat
import dataModel.Message
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository

class SendIncomingShareUseCaseImpl(
    private val fileUploadUseCase: app.upload.FileUploadUseCase,
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val contactRepository: ContactRepository,
    private val fileUtils: FileUtils
) : SendIncomingShareUseCase {

    /**
     * Returns NothingSent when no recipient survives resolution, or when there is neither a file
     * nor text. Failed or InvalidFileSize come back before any upload starts, so a share is never
     * partly sent and then rejected on size.
     */
    override suspend fun sendShareToSelectedChats(share: IncomingShare, message: String?, selections: List<ShareRecipient>): ShareSendResult {
        val recipients = resolveRecipients(selections)
        if (recipients.isEmpty()) {
            return ShareSendResult.NothingSent
        }
        // Text made only of whitespace becomes null, so a share of only spaces with no files ends
        // as NothingSent.
        val trimmed = message?.trim()?.takeIf { it.isNotEmpty() }
        // This equals 104,857,600 bytes. A video above it yields Failed rather than
        // InvalidFileSize because this test runs first.
        val videoMaxBytes = 100 * 1024 * 1024
        // Files beyond the first 100 are dropped without any result reporting it.
        val fileUris = share.fileUris.take(100)
        if (fileUris.isEmpty()) {
            if (trimmed == null) {
                return ShareSendResult.NothingSent
            }
            recipients.forEach { r ->
                ensureChatExists(r)
                createAndSendMessage(r, trimmed)
            }
            return ShareSendResult.Sent
        }
        for (uriString in fileUris) {
            val fileSize = fileUtils.getUriSize(uriString)
            val mediaType = fileUtils.getMediaType(uriString)
            if (mediaType == "video" && fileSize > videoMaxBytes) {
                return ShareSendResult.Failed
            }
            // A size of zero or less, or above 104,857,600 bytes, rejects the whole share; one
            // oversized image among valid files stops everything.
            if (fileSize <= 0L || fileSize > 100 * 1024 * 1024) {
                return ShareSendResult.InvalidFileSize
            }
        }
        var anySuccess = false
        // Local files are copied once per recipient; content URIs are shared as they are.
        val uriPerRecipientPerFile = fileUris.map { uri ->
            val recipientCount = recipients.size
            // Builds, for each file, a list indexed by recipient position. With recipients A and B
            // and a local file x.jpg, the list holds two temp copies: index 0 for A and index 1
            // for B.
            when (recipientCount) {
                0 -> emptyList<String>()
                1 -> listOf(uri)
                else -> {
                    if (uri.startsWith("content:")) {
                        (0 until recipientCount).map { uri }
                    } else {
                        val path = uri.removePrefix("file://")
                        // The extension is the text after the last dot, cut at any '?' and to 8
                        // characters, falling back to bin. For /sdcard/a.photo.jpeg it is jpeg;
                        // for /sdcard/noext it is bin.
                        val ext = path.substringAfterLast('.', "bin").substringBefore('?').take(8)
                            .takeIf { it.isNotBlank() } ?: "bin"
                        // The temp directory must exist before any copy is attempted.
                        fileUtils.ensureTempDir()
                        (0 until recipientCount).mapIndexed { i, _ ->
                            val newPath = "${fileUtils.getTempDirPath()}/share_${i}_${generateUuid()}.$ext"
                            val copied = fileUtils.copyFile(path, newPath)
                            // When a copy fails, that recipient falls back to the original uri, so
                            // the file is still sent rather than skipped.
                            if (copied) newPath else {
                                AppLogger.w("SendIncomingShareUseCase: failed to copy share file for recipient $i")
                                uri
                            }
                        }
                    }
                }
            }
        }
        for (idx in recipients.indices) {
            val recipient = recipients[idx]
            ensureChatExists(recipient)
            for (fileIdx in fileUris.indices) {
                // A missing entry for this recipient skips only this file, not the recipient's
                // remaining files.
                val uri = uriPerRecipientPerFile[fileIdx].getOrNull(idx) ?: continue
                // Only the first file carries the text, so with three files the caption appears
                // once per recipient.
                val captionForFirstFile = if (fileIdx == 0) trimmed else null
                val result = fileUploadUseCase.sendFile(
                    contact = recipient.contact,
                    uri = uri,
                    caption = captionForFirstFile,
                    replyToMessageId = null,
                    receiverId = recipient.receiverId,
                    chatId = recipient.chatId
                )
                // An error ends the share as Failed only if nothing has succeeded yet. After one
                // success, later errors are passed over and sending continues.
                when (result) {
                    is VideoTooLarge, UploadSkipped -> if (!anySuccess) return ShareSendResult.Failed
                    UploadHandled -> anySuccess = true
                }
            }
        }
        // Reaching NothingSent here means no send returned UploadHandled.
        return if (anySuccess) ShareSendResult.Sent else ShareSendResult.NothingSent
    }

    /**
     * Drops selections with a blank chat id. Groups keep their receiver id or fall back to the
     * chat id. Direct chats take the receiver id from the selection, then from the stored chat.
     * The contact is looked up by that id, then by the direct chat id.
     * Blocked contacts are dropped, as are recipients with no receiver id from any source.
     */
    suspend fun resolveRecipients(list: List<ShareRecipient>): List<ShareRecipient> {
        val out = ArrayList<ShareRecipient>(list.size)
        for (r in list) {
            if (r.chatId.isBlank()) continue
            val canonicalChatId = r.chatId
            val receiverId = r.receiverId
            val isGroup = r.isGroup
            if (isGroup) {
                val gid = receiverId.takeIf { it.isNotBlank() } ?: canonicalChatId
                out.add(r.copy(receiverId = gid))
            } else {
                var rid = receiverId.takeIf { it.isNotBlank() }
                if (rid == null) {
                    rid = chatRepository.getChatById(canonicalChatId)?.receiverId?.takeIf { it.isNotBlank() }
                }
                var contact = r.contact
                if (contact == null && rid != null) {
                    contact = contactRepository.getContactByUserId(rid)
                }
                if (contact == null) {
                    contact = contactRepository.getContactByDirectChatId(canonicalChatId)
                }
                if (contact != null && contact.isBlocked) continue
                val targetReceiver = rid ?: contact?.userId?.takeIf { it.isNotBlank() }
                if (targetReceiver == null) continue
                out.add(r.copy(receiverId = targetReceiver, contact = contact))
            }
        }
        return out
    }

    /**
     * Inserts a new chat named by the contact's display name, then mobile number, then an empty
     * string. For an existing direct chat it only fills in a missing peer user id, and existing
     * group chats are left unchanged.
     */
    suspend fun ensureChatExists(recipient: ShareRecipient) {
        val chatId = recipient.chatId
        val existing = chatRepository.getChatById(chatId)
        if (existing == null) {
            val contact = recipient.contact
            val displayName = contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }
                ?: contact?.mobileNumber?.takeIf { it.isNotBlank() }
                ?: ""
            val chat = Chat(
                id = chatId,
                receiverId = recipient.receiverId,
                type = recipient.chatType,
                title = displayName,
                updatedAt = System.currentTimeMillis(),
                unreadCount = 0L,
                isPin = false
            )
            chatRepository.insertChat(chat)
            AppLogger.i("SendIncomingShareUseCase: created chat $chatId for first share")
        } else if (!recipient.isGroup) {
            chatRepository.setPeerUserIdIfMissing(chatId, recipient.receiverId)
        }
    }

    /**
     * The message is stored with SENDING status before the socket send, so the local copy exists
     * before delivery is attempted.
     */
    suspend fun createAndSendMessage(recipient: ShareRecipient, content: String) {
        val message = Message(
            id = generateUuid(),
            chatId = recipient.chatId,
            content = content,
            type = MessageType.TEXT,
            status = MessageStatus.SENDING,
            createdAt = System.currentTimeMillis()
        )
        chatRepository.insertMessage(message)
        socketRepository.sendRealTimeMessage(message, recipient.receiverId, emptyList())
    }
}
