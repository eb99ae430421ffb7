package app.util

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import converter.HashtagParser
import dataModel.Message

/**
 * A stored message row as the app's Message (without attachments). Type and status are stored
 * lowercase and matched ignoring case; an unknown type reads as TEXT and a missing or unknown
 * status as SENT. Times are stored as epoch millis text; flags count as true only when 1.
 */
fun com.sky.database.Message.toDomainMessage() = Message(
    id = messageId,
    sortId = id,
    chatId = chatId,
    senderId = senderId,
    type = MessageType.entries.firstOrNull { it.value.equals(type, ignoreCase = true) } ?: MessageType.TEXT,
    content = content,
    hashtags = HashtagParser.parse(hashtags),
    status = status?.let(MessageStatus::parse) ?: MessageStatus.SENT,
    createdAt = createdAt?.toLongOrNull(),
    updatedAt = updatedAt?.toLongOrNull(),
    replyToId = replyToId,
    replyToAttachmentId = replyToAttachmentId,
    isForward = isForward == 1L,
    isSeenSynced = isSeenSynced == 1L,
    canSeen = canSeen == 1L,
    deviceEventSeq = deviceEventSeq,
)
