/*
 * The chat lock state a CHAT_LOCK_STATE send waits to have confirmed (ChatLockStateSendTask sets it
 * before the send and clears it unless the server confirms).
 */
package app.socket

import dto.socket.ChatLockStateOperation

/** The operation, its revision and the salt/verifier pair sent with it, and whether it is active. */
data class PendingChatLockState(
    val operation: ChatLockStateOperation,
    val revision: Int,
    val roomId: String,
    val receiverGroup: String,
    val isGroup: Boolean,
)

/** The chat lock state sent last and not refused; null when none is pending. */
@Volatile
internal var pendingChatLockState: PendingChatLockState? = null
