/*
 * Maps a lock-state ack to a disposition: unprocessed acks and acks for another chat are ignored,
 * success confirms the pending change, and anything else rejects it.
 */
package dto.socket

/**
 * Whitespace and case are ignored, so " Success " is true; null gives false.
 */
fun isSuccessfulChatLockStateAckStatus(status: String?): Boolean {
    return status?.trim()?.equals("success", ignoreCase = true) == true
}

fun resolveChatLockStateAckDisposition(
    status: String?,
    ackChatId: String?,
    pendingChatId: String?,
    shouldProcess: Boolean
): ChatLockStateAckDisposition {
    if (!shouldProcess) return ChatLockStateAckDisposition.IGNORE

    val normalizedAckChatId = ackChatId?.trim().orEmpty()
    val normalizedPendingChatId = pendingChatId?.trim().orEmpty()
    // A mismatch ignores the ack only when both ids are present, so a blank id on either side lets
    // the status decide.
    if (
        normalizedAckChatId.isNotEmpty() &&
        normalizedPendingChatId.isNotEmpty() &&
        normalizedAckChatId != normalizedPendingChatId
    ) {
        return ChatLockStateAckDisposition.IGNORE
    }

    return if (isSuccessfulChatLockStateAckStatus(status)) {
        ChatLockStateAckDisposition.CONFIRM_PENDING
    } else {
        ChatLockStateAckDisposition.REJECT_PENDING
    }
}
