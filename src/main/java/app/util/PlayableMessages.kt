/*
 * The playback sequence of a chat for the global voice player: its voice and audio messages in
 * list order.
 */
package app.util

import app.chat.status.MessageType
import app.chats.ZalveRioSequenceItem
import dataModel.Message

/**
 * Voice and audio messages with an attachment become sequence items; audio counts as music.
 * Messages from the peer carry the chat title as sender name; the avatar is not part of an item.
 */
fun buildPlayableMessages(avatarUrl: String?, chatTitle: String?, messages: List<Message>): ArrayList<ZalveRioSequenceItem> {
    val items = ArrayList<ZalveRioSequenceItem>()
    for (message in messages) {
        if (message.type != MessageType.VOICE && message.type != MessageType.AUDIO) continue
        val attachment = message.attachments.firstOrNull() ?: continue
        items.add(
            ZalveRioSequenceItem(
                messageId = message.id,
                isMusic = message.type == MessageType.AUDIO,
                uploadId = attachment.uploadId,
                localPath = attachment.localPath,
                fileName = attachment.fileName,
                senderUserId = message.senderId,
                senderName = if (message.senderId.isNullOrBlank()) null else chatTitle,
            )
        )
    }
    return items
}
