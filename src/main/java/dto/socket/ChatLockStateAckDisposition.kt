/*
 * Outcomes chosen by resolveChatLockStateAckDisposition for a pending lock-state change.
 */
package dto.socket

enum class ChatLockStateAckDisposition {
    CONFIRM_PENDING,
    REJECT_PENDING,
    IGNORE
}
