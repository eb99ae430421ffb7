/*
 * Sends a batch of picked media as one chat album. The picks are capped and checked first. Each
 * file is then staged through uploadFile and handed to the repository and uploadStagedItem under
 * one shared message id. The ALBUM message is inserted only once two items have staged, and later
 * items are enqueued onto it. The companion maps media type strings to attachment types and file
 * extensions.
 */
package app.upload

import co.touchlab.kermit.Logger
import dataModel.Contact
import dataModel.Message
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import repository.ChatRepository
import support.FileStore
import support.TagExtractor
import util.IdGenerator
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class FileUploadUseCase(
    val fileStore: FileStore,
    val chatRepository: ChatRepository,
) : FileUploadUseCase2 {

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

    }

    override val errorFlow = chatRepository.errors

    val mutexesByKey = LinkedHashMap<String, Mutex>()

    val cancelledIds = LinkedHashSet<String>()

    val activeMutex = Mutex()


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
        val albumAlbumMaxItems = 20
        val uris = fileUris.take(albumAlbumMaxItems)
        if (uris.isEmpty()) return UploadSkipped

        // A single URI is not sent as an album but through the single-file send path.
        if (uris.size == 1) {
            return sendContactMessageWithDefaults(
                recipient,
                uris.first(),
                caption,
                senderId,
                receiverId,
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
            val mt = fileStore.mediaType(uri)
            val size = fileStore.fileSize(uri)

            when {
                mt == "video" && size > 100L * 1024 * 1024 -> {
                    return VideoTooLarge()
                }

                mt != "image" && mt != "video" -> {
                    Logger.w("FileUploadUseCase: album pick contains non media uri \u2014 aborting album send")
                    return UploadSkipped
                }
            }
        }

        // The album and every staged item share this id; an empty caption text is stored as null.
        val messageId = IdGenerator.newId()
        val extracted = TagExtractor.extract(caption ?: "")
        val message = Message(
            msgId = messageId,
            chatId = targetChatId,
            replyToMessageId = null,
            msgType = MessageType.ALBUM,
            msgText = extracted.text.ifEmpty { null },
            msgTags = extracted.tags,
            status = MessageStatus.SENDING,
            timestamp = nextMessageTime(targetChatId),
            fromId = senderId,
        )

        var albumInserted = false
        val stagedItems = ArrayList<StagedMedia>()
        uris.forEachIndexed { idx, uri ->
            if (isDeferred(messageId)) return UploadHandled

            // After insertion, if the message can no longer be found, the remaining items are
            // abandoned.
            if (albumInserted &&
                chatRepository.getMessageById(messageId) == null
            ) return UploadSkipped

            var item = uploadFile(uri, messageId)

            // One retry after a short pause before giving up on this item.
            if (item == null) {
                delay(120)
                item = uploadFile(uri, messageId)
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
                    chatRepository.enqueueAlbumItem(item)
                }
                uploadStagedItem(messageId, receiverId, item)
            } else {
                stagedItems.add(item)

                // The album message is created once two items are staged.
                if (stagedItems.size == 2) {
                    withContext(NonCancellable) {
                        chatRepository.sendTextMessage(message, stagedItems)
                    }
                    albumInserted = true
                    for (staged in stagedItems) {
                        uploadStagedItem(messageId, receiverId, staged)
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

}
