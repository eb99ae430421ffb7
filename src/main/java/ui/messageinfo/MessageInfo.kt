package ui.messageinfo

import app.chat.status.MessageStatus
import app.chat.status.MessageType

/**
 * State of the message-info screen: a load in progress, or the last load failed; the message's own
 * text, type, time and status; its read and delivered receipt rows; the counts of expected
 * recipients, receipt rows and readers (MessageInfoViewModel fills them).
 */
data class MessageInfo(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val messageText: String? = "",
    val messageType: MessageType = MessageType.TEXT,
    val sentAt: Long? = null,
    val messageStatus: MessageStatus = MessageStatus.SENT,
    val readReceipts: List<MessageInfoReceiptRow> = emptyList(),
    val deliveredReceipts: List<MessageInfoReceiptRow> = emptyList(),
    val expectedRecipients: Int = 0,
    val totalReceiptRows: Int = 0,
    val readCount: Int = 0,
) {
    /** Expected recipients that have not read the message yet (never below zero). */
    val unreadCount: Int
        get() = (expectedRecipients - readCount).coerceAtLeast(0)
}
