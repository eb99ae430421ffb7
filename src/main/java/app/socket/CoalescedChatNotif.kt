package app.socket

/**
 * Coalesced chat notification data; [suppress] is false unless set later.
 */
internal data class CoalescedChatNotif(
    val chatId: String,
    val messageId: String,
    var senderName: String,
    var messageContent: String,
    var receiverId: String,
    var messageType: String,
    var showPreview: Boolean,
    var soundEnabled: Boolean,
    var vibrationEnabled: Boolean,
    var upgrade: Boolean,
    var suppress: Boolean = false,
)
